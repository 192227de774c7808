/*
 * Runnable that calls HubConstant.callHubCallbackWithParam with the command type's ordinal,
 * commandId as the second argument, the factory's data and count read at run time, and a callback
 * id.
 */
package com.daldavel.hub.activity;

import com.daldavel.hub.api.CSHubType;
import com.daldavel.hub.jni.HubParamFactory;

final class TypedCommandCallbackWithListenerRunnable implements Runnable {
    private final CSHubType.HubCommandType commandType;
    private final int commandId;
    private final HubParamFactory factory;
    private final int callbackId;

    TypedCommandCallbackWithListenerRunnable(CSHubType.HubCommandType commandType, int commandId, HubParamFactory factory, int callbackId) {
        this.commandType = commandType;
        this.commandId = commandId;
        this.factory = factory;
        this.callbackId = callbackId;
    }

    public void run() {
        HubConstant.callHubCallbackWithParam(commandType.ordinal(), commandId, factory.GetData(), factory.GetDataCount(), callbackId);
    }
}
