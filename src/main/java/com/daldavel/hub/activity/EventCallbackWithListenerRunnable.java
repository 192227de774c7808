/*
 * Passes an event ordinal, a HubParamFactory's data and count, and a callback id to
 * callHubEventCallbackWithParam. The id is fixed at construction, while the data is read from the
 * factory only when run executes.
 */
package com.daldavel.hub.activity;

import com.daldavel.hub.api.CSHubType;
import com.daldavel.hub.jni.HubParamFactory;

final class EventCallbackWithListenerRunnable implements Runnable {
    private final CSHubType.HubEventType eventType;
    private final HubParamFactory factory;
    private final int callbackId;

    EventCallbackWithListenerRunnable(CSHubType.HubEventType eventType, HubParamFactory factory, int callbackId) {
        this.eventType = eventType;
        this.factory = factory;
        this.callbackId = callbackId;
    }

    public void run() {
        HubConstant.callHubEventCallbackWithParam(eventType.ordinal(), factory.GetData(), factory.GetDataCount(), this.callbackId);
    }
}
