/*
 * Async callback for logout: the user who logged out, or failure codes and a message.
 */
package com.daldavel.hub.api.asyncdelegate;

import com.daldavel.hub.api.resource.User;

public interface AsyncDelegateLogout
{
	public abstract void onSuccess(User user);
	public abstract void onFail(Object reservedData, String resultCode, String resultMsg);
}
