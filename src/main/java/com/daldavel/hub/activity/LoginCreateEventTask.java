/*
 * Runnable that reports the login-create hub event through HubConstant when run.
 */
package com.daldavel.hub.activity;

import com.daldavel.hub.api.CSHubType;

final class LoginCreateEventTask implements Runnable {
    @Override
    public final void run() {
        HubConstant.HubEventCallback(CSHubType.HubEventType.HubEventType_LoginCreate);
    }
}
