/*
 * Restores the login screen after a failed send. It dismisses the shared progress dialog and shows
 * the message as a toast on the login activity's parent. It then re-enables the view that started
 * the send and clears the password field.
 */
package com.daldavel.hub.activity;

import android.view.View;

import com.daldavel.hub.internal.UIAssistance;

final class PostSendFailRunnable implements Runnable {
    private LoginCallback holder;
    private final String message;
    private final View view;

    PostSendFailRunnable(LoginCallback loginCallback, String message, View view) {
        this.holder = loginCallback;
        this.message = message;
        this.view = view;
    }

    public final void run() {
        UIAssistance.dismissProgressDialog();
        UIAssistance.showToast(this.holder.activity.getParent(), this.message);
        this.view.setEnabled(true);
        this.holder.activity.pwEditText.setText("");
    }
}
