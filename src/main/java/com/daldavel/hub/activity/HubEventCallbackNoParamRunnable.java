package com.daldavel.hub.activity;

import com.daldavel.hub.api.CSHubType;

final class HubEventCallbackNoParamRunnable implements Runnable {
    private final CSHubType.HubEventType eventType;

    HubEventCallbackNoParamRunnable(CSHubType.HubEventType eventType) {
        this.eventType = eventType;
    }

    public void run() {
        HubConstant.callHubEventCallback(eventType.ordinal(), null, 0);
    }
}
