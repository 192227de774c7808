/*
 * Callback for an asynchronous direct-message delete, reporting success or a failure code and
 * message.
 */
package com.daldavel.hub.api.asyncdelegate;

public abstract interface AsyncDelegateDMDelete
{
  public abstract void onFail(Object reservedData, String resultCode, String resultMsg);
  public abstract void onSuccess(Object reservedData);
}
