/*
 * Sends an event to callHubEventCallback as its HubEventType ordinal, together with the data and
 * count of a HubParamFactory; both are read when run executes, and reordering the enum changes the
 * number sent.
 */
package com.daldavel.hub.activity;

import com.daldavel.hub.api.CSHubType;
import com.daldavel.hub.jni.HubParamFactory;

final class EventCallbackWithDataRunnable implements Runnable {
    private final CSHubType.HubEventType eventType;
    private final HubParamFactory factory;

    EventCallbackWithDataRunnable(CSHubType.HubEventType eventType, HubParamFactory factory) {
        this.eventType = eventType;
        this.factory = factory;
    }

    public void run() {
        HubConstant.callHubEventCallback(eventType.ordinal(), factory.GetData(), factory.GetDataCount());
    }
}
