/*
 * Rounds the corners of each image before it goes into the hard cache by passing it through
 * Util.setRoundedCornerBitmap with 10 and 0.
 */
package com.daldavel.hub.activity;

import android.graphics.Bitmap;

import com.daldavel.hub.httpclient.ImageLoaderDelegate;
import com.daldavel.hub.util.Util;

final class RoundedCornerImageDelegate2 implements ImageLoaderDelegate {

	RoundedCornerImageDelegate2(ActivityFriendsInfoGame activityFriendsInfoGame) {
	}

	@Override
	public Bitmap onReadyHardCacheImage(Bitmap bitmap) {
		Bitmap cache = Util.setRoundedCornerBitmap(bitmap, 10, 0);
		return cache;
	}

}
