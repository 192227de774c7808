/*
 * Fetches the current user's public avatar bitmap on the calling thread. It then posts a
 * RoundedAvatarRunnable with that bitmap to the MyInfoEdit activity's UI thread.
 */
package com.daldavel.hub.activity;

import android.graphics.Bitmap;

import com.daldavel.hub.internal.CSHubInternal;

final class PubAvatarBitmapUpdateRunnable implements Runnable {
    final ActivityMyInfoEdit activity;

    PubAvatarBitmapUpdateRunnable(ActivityMyInfoEdit activityMyInfoEdit) {
        this.activity = activityMyInfoEdit;
    }

    public final void run() {
        Bitmap bitmap = CSHubInternal.getInstance().getCurrentUser().getPubavatarBitmap();
        activity.runOnUiThread(new RoundedAvatarRunnable(this, bitmap));
    }
}
