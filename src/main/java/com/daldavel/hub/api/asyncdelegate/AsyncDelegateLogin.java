/*
 * Async callback for login: the logged-in current user, or failure codes and a message.
 */
package com.daldavel.hub.api.asyncdelegate;

import com.daldavel.hub.api.resource.CurrentUser;

public interface AsyncDelegateLogin
{
	public abstract void onSuccess(CurrentUser user);
	public abstract void onFail(Object reservedData, String resultCode, String resultMsg);
}
