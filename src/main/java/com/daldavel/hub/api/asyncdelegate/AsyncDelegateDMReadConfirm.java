/*
 * Callback for confirming a direct-message read, reporting success or a failure code and message.
 */
package com.daldavel.hub.api.asyncdelegate;

public abstract interface AsyncDelegateDMReadConfirm
{
  public abstract void onSuccess(Object reservedData);
  public abstract void onFail(Object reservedData, String resultCode, String resultMsg);
}
