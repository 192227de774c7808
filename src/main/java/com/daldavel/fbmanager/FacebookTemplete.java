/*
 * Declares the operations a Facebook integration must provide: setup with app credentials and
 * teardown, text encoding, login state, fetching the user and a friend list, posting messages, and
 * liking a fan page. Only signatures appear here; all behavior lives in the implementing class.
 */
package com.daldavel.fbmanager;

import com.daldavel.sns.SnsProperty;

public interface FacebookTemplete {
  /**
   * Interface fields are implicitly public static final, so 0x00 and 0x01 are shared constants.
   */
  public final int SNS_EUC_KR = 0x00;
  public final int SNS_UTF8 = 0x01;
  
  public void FBSetProperty(Object[] param);
  public void FBInitializeEx(final String appID, final String appSecret, final String permission);
  public void FBUninitialize();

  public void FBSetTextEncoding(final int EncodingType);
  public boolean FBIsConnected();
  public void FBLogin();
  public void FBLogout();
  public void FBMakeUserInfo();
  public void FBMakeFriendList(final int count);
  
  public void FBPostMessage();
  public void FBPostMessageToFriend(final String friendID);
  public void FBPostMessageToFriend(final SnsProperty property, final String message);
  
  public void FBLikeFanPage(final String fbID, final String url, final String messageKR, final String messageENG);
  public void FBLikeFanPage(final byte[] fbID, final String url, final String messageKR, final String messageENG);
}
