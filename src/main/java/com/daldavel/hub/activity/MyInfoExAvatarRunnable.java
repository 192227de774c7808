/*
 * Fetches the current user's public avatar bitmap on the calling thread. It then hands the bitmap
 * to a RoundedBitmapSetter posted to the activity's UI thread, so only the view update runs there.
 */
package com.daldavel.hub.activity;

import android.graphics.Bitmap;

import com.daldavel.hub.internal.CSHubInternal;

final class MyInfoExAvatarRunnable implements Runnable {
    final ActivityMyInfoEx activity;

    MyInfoExAvatarRunnable(ActivityMyInfoEx activityMyInfoEx) {
        this.activity = activityMyInfoEx;
    }

    public final void run() {
        Bitmap bitmap = CSHubInternal.getInstance().getCurrentUser().getPubavatarBitmap();
        activity.runOnUiThread(new RoundedBitmapSetter(this, bitmap));
    }
}
