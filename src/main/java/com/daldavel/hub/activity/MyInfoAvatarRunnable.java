/*
 * Shows the given bitmap, rounded by Util.setRoundedCornerBitmap with 11F and 2, in the my-info
 * screen's public avatar view; a null view makes it return without drawing.
 */
package com.daldavel.hub.activity;

import android.graphics.Bitmap;

import com.daldavel.hub.util.Util;

final class MyInfoAvatarRunnable implements Runnable {
    private final Bitmap bitmap;
    private ActivityMyInfoEx activity;

    MyInfoAvatarRunnable(ActivityMyInfoEx act, Bitmap bmp) {
        activity = act;
        bitmap = bmp;
    }

    public final void run() {
        if(activity.publicAvatarView != null) {
            activity.publicAvatarView.setImageBitmap(Util.setRoundedCornerBitmap(bitmap, 11F, 2));
        }
    }
}
