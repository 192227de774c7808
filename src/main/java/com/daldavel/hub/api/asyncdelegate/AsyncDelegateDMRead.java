/*
 * Callback for an asynchronous direct-message read. Success hands back the caller's reservedData
 * with lists of User, MessageViaInfo and DirectMessage objects, and failure hands back a result
 * code and message.
 */
package com.daldavel.hub.api.asyncdelegate;

import com.daldavel.hub.api.resource.User;
import com.daldavel.hub.api.resource.dm.DirectMessage;
import com.daldavel.hub.api.resource.dm.MessageViaInfo;

import java.util.ArrayList;

public abstract interface AsyncDelegateDMRead
{
   public abstract void onSuccess(Object reservedData, ArrayList<User> user, ArrayList<MessageViaInfo> messageViaInfo, ArrayList<DirectMessage> directMessage);
  public abstract void onFail(Object reservedData, String resultCode, String resultMsg);
}
