/*
 * Follows the same steps as LogoutFailRunnable for the MyInfoEx logout callback: it dismisses the
 * progress dialog, then opens login in the parent tab group with isLogout true and errorCode -1.
 */
package com.daldavel.hub.activity;

import android.content.Intent;

import com.daldavel.hub.internal.UIAssistance;

final class MyInfoExLogoutFailRunnable implements Runnable {
    private MyInfoExLogoutCallback host;

    MyInfoExLogoutFailRunnable(MyInfoExLogoutCallback host) {
        this.host = host;
    }

    @Override
    public final void run() {
        UIAssistance.dismissProgressDialog();
        // The parent must be a TabGroupActivity, or the cast below throws ClassCastException,
        // which is not caught.
        Intent intent = new Intent (host.activity.getParent(), ActivityLogin.class);
        intent.putExtra("isLogout", true);
        intent.putExtra("errorCode", -1);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);                                      
        ((TabGroupActivity)host.activity.getParent()).startChildActivity("ActivityLogin" , intent);
    }
}
