package com.daldavel.hub.activity;

import android.content.Intent;

import com.daldavel.hub.internal.UIAssistance;

final class LogoutFailRunnable2 implements Runnable {
    private LogoutCallback2 host;

    LogoutFailRunnable2(LogoutCallback2 activity) {
        this.host = activity;
    }

    @Override
    public final void run() {
        UIAssistance.dismissProgressDialog();
        Intent intent = new Intent (host.activity.getParent(), ActivityLogin.class);
        intent.putExtra("isLogout", true);
        intent.putExtra("errorCode", -1);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);                                      
        ((TabGroupActivity)host.activity.getParent()).startChildActivity("ActivityLogin" , intent);
    }
}
