/*
 * Forwards a command code and result to HubConstant.callHubCallback with no data, passing null and
 * a count of 0.
 */
package com.daldavel.hub.activity;

final class CommandCallbackRunnable
  implements Runnable
{
  CommandCallbackRunnable(int i, int j)
  {
	  code = i;
	  result = j;
  }

  private final int code;
  private final int result;
  
  public final void run()
  {
    HubConstant.callHubCallback(code, result, null, 0);
  }
}
