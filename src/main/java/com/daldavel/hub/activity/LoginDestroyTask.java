/*
 * Raises the HubEventType_LoginDestroy event through HubConstant.HubEventCallback.
 */
package com.daldavel.hub.activity;

import com.daldavel.hub.api.CSHubType;

final class LoginDestroyTask implements Runnable {
    @Override
    public final void run() {
        HubConstant.HubEventCallback(CSHubType.HubEventType.HubEventType_LoginDestroy);
    }
}
