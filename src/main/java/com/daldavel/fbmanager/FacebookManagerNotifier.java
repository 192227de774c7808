/*
 * Callbacks delivering a user name, a request's code, flag and message, and friend information.
 */
package com.daldavel.fbmanager;

import com.daldavel.sns.SnsFriendInfo;

public interface FacebookManagerNotifier {
  public void onFBUserName(final String name);
  public void onFBCallback(final int requestCode, final int flag, final String message);
  public void onFBFriendList(final SnsFriendInfo friendInfo);
}
