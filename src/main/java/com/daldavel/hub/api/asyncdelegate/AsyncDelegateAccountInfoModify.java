/*
 * Async callback for an account info change: the updated user, which field changed and its new
 * value, or failure codes.
 */
package com.daldavel.hub.api.asyncdelegate;

import com.daldavel.hub.api.CSHubType;
import com.daldavel.hub.api.resource.CurrentUser;

public interface AsyncDelegateAccountInfoModify
{
	public abstract void onSuccess(CurrentUser user, CSHubType.HubAccountInfoType type, String value);
	public abstract void onFail(Object reservedData, String resultCode, String resultMsg);
}
