/*
 * Fetches a bitmap for the given URL through the shared HTTP client's cache, then hands it to a
 * FadeInImageRunnable on the profile activity's UI thread; any exception is only printed, and
 * nothing is shown.
 */
package com.daldavel.hub.activity;

import android.graphics.Bitmap;

import com.daldavel.hub.httpclient.HttpClient;

final class ImageHolder implements Runnable {

    final FriendProfileCallbackEx host;
    private final String       url;

    ImageHolder(FriendProfileCallbackEx host, String strImg) {
        this.host = host;
        this.url = strImg;
    }

    @Override
    public final void run() {
        try {
            Bitmap bmp = HttpClient.getRosemaryHttp().getCachedBitmap(url);
            this.host.profileActivity.runOnUiThread(new FadeInImageRunnable(this, bmp));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
