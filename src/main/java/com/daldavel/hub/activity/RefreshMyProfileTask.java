/*
 * Reads the current user's public and private avatar bitmaps and posts them to
 * SetAvatarImagesRunnable on the UI thread. It then calls refreshProfile on the my-info screen.
 */
package com.daldavel.hub.activity;

import android.graphics.Bitmap;

import com.daldavel.hub.api.resource.CurrentUser;
import com.daldavel.hub.internal.CSHubInternal;

final class RefreshMyProfileTask implements Runnable {
    final ActivityMyInfo info;

    RefreshMyProfileTask(ActivityMyInfo info) {
        this.info = info;
    }
    
    @Override
    public final void run() {
        CurrentUser me = CSHubInternal.getInstance().getCurrentUser();
        final Bitmap bmpPub = me.getPubavatarBitmap();
        final Bitmap bmpPri = me.getPriavatarBitmap();
        
        this.info.runOnUiThread(new SetAvatarImagesRunnable(this, bmpPub, bmpPri));
        
        try {
            // refreshProfile runs on the calling thread, not through runOnUiThread; a
            // NullPointerException during it is ignored.
            this.info.refreshProfile();
        } catch(NullPointerException e) {
            ;
        }
    }
}
