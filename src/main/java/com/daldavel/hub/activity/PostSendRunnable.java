/*
 * Completes a successful send by re-enabling the triggering view and clearing the password field.
 * It then queues a PostSendDoneRunnable on the shared main handler rather than running it inline.
 */
package com.daldavel.hub.activity;

import android.view.View;

import com.daldavel.hub.internal.CSHubInternal;

final class PostSendRunnable implements Runnable {
    final LoginCallback holder;

    private final View view;

    PostSendRunnable(LoginCallback loginCallback, View view) {
        this.holder = loginCallback;
        this.view = view;
    }

    public final void run() {
        this.view.setEnabled(true);
        this.holder.activity.pwEditText.setText("");
        CSHubInternal.getInstance().getMainHandler().post(new PostSendDoneRunnable(this));
    }
}
