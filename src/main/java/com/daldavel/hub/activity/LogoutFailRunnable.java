/*
 * Hides the progress dialog and opens the login screen as a child of the parent TabGroupActivity.
 * It passes isLogout true and errorCode -1, where LogoutSuccessRunnable passes 0.
 */
package com.daldavel.hub.activity;

import android.content.Intent;

import com.daldavel.hub.internal.UIAssistance;

final class LogoutFailRunnable implements Runnable {
    private LogoutCallback host;

    LogoutFailRunnable(LogoutCallback host) {
        this.host = host;
    }

    @Override
    public final void run() {
        UIAssistance.dismissProgressDialog();
        Intent intent = new Intent (host.owner.getParent(), ActivityLogin.class);
        intent.putExtra("isLogout", true);
        intent.putExtra("errorCode", -1);
        // SINGLE_TOP reuses a login activity that is already at the top instead of stacking a new
        // one.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);                                      
        ((TabGroupActivity)host.owner.getParent()).startChildActivity("ActivityLogin" , intent);
    }
}
