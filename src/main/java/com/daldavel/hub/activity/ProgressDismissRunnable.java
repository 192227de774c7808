/*
 * Closes the progress dialog and shows the login screen as a child of the parent TabGroupActivity.
 * It sets the extra animation to "no" and uses SINGLE_TOP, so a login activity already at the top
 * is reused.
 */
package com.daldavel.hub.activity;

import android.content.Intent;

import com.daldavel.hub.internal.UIAssistance;

final class ProgressDismissRunnable implements Runnable {

    ProgressDismissRunnable(ProgressDialogRunnable holder) {
        this.host = holder;
    }
    
    private ProgressDialogRunnable host;

    @Override
    public final void run() {
        UIAssistance.dismissProgressDialog();

        Intent i = new Intent (this.host.activity.getParent(), ActivityLogin.class);             
        i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);                                      
        i.putExtra("animation", "no");                                                       
        ((TabGroupActivity)this.host.activity.getParent()).startChildActivity("ActivityLogin" , i);
    }
}
