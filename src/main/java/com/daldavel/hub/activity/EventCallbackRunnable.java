/*
 * Sends an event to HubConstant.callHubEventCallback as its HubEventType ordinal, with null data
 * and a count of 0, so reordering the enum constants changes the number sent.
 */
package com.daldavel.hub.activity;

import com.daldavel.hub.api.CSHubType;

final class EventCallbackRunnable implements Runnable {
    private final CSHubType.HubEventType eventType;

    EventCallbackRunnable(CSHubType.HubEventType eventType) {
        this.eventType = eventType;
    }

    public void run() {
        HubConstant.callHubEventCallback(eventType.ordinal(), null, 0);
    }
}
