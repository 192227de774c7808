/*
 * Image loader hook for the gallery adapter that passes each hard-cached bitmap through
 * Util.setRoundedCornerBitmap with 10.0F and 0. The adapter argument is not stored.
 */
package com.daldavel.hub.activity;

import android.graphics.Bitmap;

import com.daldavel.hub.httpclient.ImageLoaderDelegate;
import com.daldavel.hub.util.Util;

final class GalleryImageRounder implements ImageLoaderDelegate {
    GalleryImageRounder(MoreGamesGalleryAdapter moreGamesGalleryAdapter) {
    }

    @Override
    public Bitmap onReadyHardCacheImage(final Bitmap input) {
        return Util.setRoundedCornerBitmap(input, 10.0F, 0);
    }
}
