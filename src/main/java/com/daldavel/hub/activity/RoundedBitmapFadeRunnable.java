/*
 * Rounds a loaded bitmap's corners, recycles the source bitmap, and fades the rounded copy into
 * the owner activity's image view.
 */
package com.daldavel.hub.activity;

import android.graphics.Bitmap;

import com.daldavel.hub.util.HubAnimation;
import com.daldavel.hub.util.Util;

final class RoundedBitmapFadeRunnable implements Runnable {
    private BitmapCacheLoader holder;
    private final Bitmap bitmap;

    RoundedBitmapFadeRunnable(BitmapCacheLoader holder, Bitmap bitmap) {
        this.holder = holder;
        this.bitmap = bitmap;
    }

    public final void run() {
        Bitmap roundedThumbBitmap;
        try {
            // The source is recycled only after the rounded copy has been made from it.
            roundedThumbBitmap = Util.setRoundedCornerBitmap(this.bitmap, 11.0f, 2);
            this.bitmap.recycle();
        } catch (NullPointerException e2) {
            return;
        }
        try {
            new HubAnimation().startFadeInOutImageView(this.holder.owner.activity.imageView, roundedThumbBitmap);
        } catch (NullPointerException e) {
            this.holder.owner.activity.finish();
        }
    }
}
