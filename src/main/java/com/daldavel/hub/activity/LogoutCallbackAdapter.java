/*
 * Forwards a logout result to the hub callback stored under an id. Failure reports -1. Success
 * first clears the stored Facebook session on the main activity, then reports 0.
 */
package com.daldavel.hub.activity;

import com.daldavel.hub.api.asyncdelegate.AsyncDelegateLogout;
import com.daldavel.hub.api.resource.User;
import com.daldavel.hub.facebook.SessionStore;

final class LogoutCallbackAdapter implements AsyncDelegateLogout {
    private final int callbackId;

    LogoutCallbackAdapter(int callbackId) {
        this.callbackId = callbackId;
    }
    
    @Override
    public final void onFail(Object sender, String errorCode, String errorMessage) {
        HubConstant.HubCallback(this.callbackId, -1);
    }

    @Override
    public final void onSuccess(User user) {
        SessionStore.clear(HubConstant.mainActivity);
        HubConstant.HubCallback(this.callbackId, 0);
    }
}
