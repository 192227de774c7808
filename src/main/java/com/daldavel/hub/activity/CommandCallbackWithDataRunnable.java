/*
 * Forwards a command code and result to HubConstant.callHubCallback along with the data and count
 * of a HubParamFactory, both read from the factory only when run executes.
 */
package com.daldavel.hub.activity;

import com.daldavel.hub.jni.HubParamFactory;

final class CommandCallbackWithDataRunnable
  implements Runnable
{
  CommandCallbackWithDataRunnable(int i, int j, HubParamFactory hubParamFactory)
  {
	  code = i;
	  result = j;
	  factory = hubParamFactory;
  }

  private final int code;
  private final int result;
  private final HubParamFactory factory;
  
  public final void run()
  {
    HubConstant.callHubCallback(code, result, factory.GetData(), factory.GetDataCount());
  }
}
