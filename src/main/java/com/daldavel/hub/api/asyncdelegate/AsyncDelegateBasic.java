/*
 * Generic async callback: success with opaque data, or failure with a result code and message.
 */
package com.daldavel.hub.api.asyncdelegate;

public interface AsyncDelegateBasic
{
	public abstract void onSuccess(Object reservedData);
	public abstract void onFail(Object reservedData, String resultCode, String resultMsg);
}
