/*
 * Receives the logout result and posts the matching success or fail runnable to the owner's UI
 * thread.
 */
package com.daldavel.hub.activity;

import android.app.Activity;

import com.daldavel.hub.api.asyncdelegate.AsyncDelegateLogout;
import com.daldavel.hub.api.resource.User;
import com.daldavel.hub.facebook.SessionStore;

final class LogoutCallback implements AsyncDelegateLogout
{
    final ActivityMyInfo owner;
    private final Activity activity;

    LogoutCallback(ActivityMyInfo owner, Activity activity)
    {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public final void onFail(Object obj, String errorCode, String errorMsg)
    {
        owner.runOnUiThread(new LogoutFailRunnable(this));
    }

    @Override
    public final void onSuccess(User user)
    {
        owner.runOnUiThread(new LogoutSuccessRunnable(this));

        // Session data is cleared on the callback's thread right after the post, so this may
        // finish before the success runnable runs.
        SessionStore.clear(activity);
    }
}
