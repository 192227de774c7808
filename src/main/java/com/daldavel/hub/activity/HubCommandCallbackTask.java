/*
 * Runnable that hands a hub command type and an integer code to HubConstant.HubCallback.
 */
package com.daldavel.hub.activity;

import com.daldavel.hub.api.CSHubType;

final class HubCommandCallbackTask
  implements Runnable
{
  HubCommandCallbackTask(CSHubType.HubCommandType hubCommandType, int i)
  {
	  type = hubCommandType;
	  code = i;
  }

  /**
   * Both values are fixed at construction and are reused on every run.
   */
  private final CSHubType.HubCommandType type;
  private final int code;
  
  public void run()
  {
    try
    {
      HubConstant.HubCallback(type, code);
    }
    catch (UnsatisfiedLinkError e)
    {
      // the native callback is not available
    }
  }
}
