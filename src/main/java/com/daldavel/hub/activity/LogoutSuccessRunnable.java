/*
 * Hides the progress dialog and starts the login screen as a child of the parent TabGroupActivity,
 * passing isLogout true and errorCode 0.
 */
package com.daldavel.hub.activity;

import android.content.Intent;

import com.daldavel.hub.internal.UIAssistance;

final class LogoutSuccessRunnable implements Runnable {

    private LogoutCallback host;

    LogoutSuccessRunnable(LogoutCallback host) {
        this.host = host;
    }

    @Override
    public final void run() {
        try {
            // An IllegalArgumentException from dismissing the dialog or starting the child is
            // swallowed, and the login screen is then not opened.
            UIAssistance.dismissProgressDialog();
            Intent intent = new Intent(this.host.owner.getParent(), ActivityLogin.class);                                 
            intent.putExtra("isLogout", true);
            intent.putExtra("errorCode", 0);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            ((TabGroupActivity) this.host.owner.getParent()).startChildActivity(
                            "ActivityLogin", intent);
        } catch (IllegalArgumentException e) {
            
        }
    }
}
