package com.daldavel.hub.activity;

import android.view.View;

import com.daldavel.hub.internal.UIAssistance;

final class PostSendFailRunnable implements Runnable {
    private LoginCallback holder;
    private final String message;
    private final View view;

    PostSendFailRunnable(LoginCallback loginCallback, String message2, View view2) {
        this.holder = loginCallback;
        this.message = message2;
        this.view = view2;
    }

    public final void run() {
        UIAssistance.dismissProgressDialog();
        UIAssistance.showToast(this.holder.activity.getParent(), this.message);
        this.view.setEnabled(true);
        this.holder.activity.pwEditText.setText("");
    }
}
