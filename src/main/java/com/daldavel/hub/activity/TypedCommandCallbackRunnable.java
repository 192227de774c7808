/*
 * Runnable that reports a command result to HubConstant.callHubCallback as the command type's
 * ordinal and a result code, with null data and a count of 0.
 */
package com.daldavel.hub.activity;

import com.daldavel.hub.api.CSHubType;

final class TypedCommandCallbackRunnable
  implements Runnable
{
  TypedCommandCallbackRunnable(CSHubType.HubCommandType hubCommandType, int i)
  {
    type = hubCommandType;
    result = i;
  }

  private final CSHubType.HubCommandType type;
  private final int result;

  public void run()
  {
    HubConstant.callHubCallback(type.ordinal(), result, null, 0);
  }
}
