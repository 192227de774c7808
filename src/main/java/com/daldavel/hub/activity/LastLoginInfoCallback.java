/*
 * Reports a last-login lookup to HubConstant.HubCallback using the stored code. Failure sends -1.
 * Success first stores the user's nickname as key and email as value in HubConstant.lastLoginInfo,
 * then sends 0.
 */
package com.daldavel.hub.activity;

import com.daldavel.hub.api.asyncdelegate.AsyncDelegateLastLoginInfo;
import com.daldavel.hub.api.resource.User;

final class LastLoginInfoCallback
  implements AsyncDelegateLastLoginInfo
{
  LastLoginInfoCallback(int i)
  {
    code = i;
  }

  private final int code;
  
  public void onFail(Object obj, String responseCode, String msg)
  {
    HubConstant.HubCallback(code, -1);
  }

  public void onSuccess(User user)
  {
    HubConstant.lastLoginInfo.key = user.nickname;
    HubConstant.lastLoginInfo.value = user.email;
    HubConstant.HubCallback(code, 0);
  }
}
