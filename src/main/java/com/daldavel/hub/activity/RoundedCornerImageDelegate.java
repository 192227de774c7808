/*
 * Image loader hook that rounds the corners of each image when it is ready for the hard cache and
 * returns the rounded bitmap for storing.
 */
package com.daldavel.hub.activity;

import android.graphics.Bitmap;

import com.daldavel.hub.httpclient.ImageLoaderDelegate;
import com.daldavel.hub.util.Util;

final class RoundedCornerImageDelegate implements ImageLoaderDelegate {

	RoundedCornerImageDelegate(final MoreGamesListViewAdapter p_adapter) {
	}
	
	@Override
	public final Bitmap onReadyHardCacheImage(Bitmap source) {
		
		return Util.setRoundedCornerBitmap(source, 10, 0);
	}
}
