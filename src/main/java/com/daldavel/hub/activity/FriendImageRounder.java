/*
 * Image loader hook that passes each hard-cached bitmap through Util.setRoundedCornerBitmap with
 * 10.0F and 0. The adapter passed to the constructor is not stored.
 */
package com.daldavel.hub.activity;

import android.graphics.Bitmap;
import android.widget.BaseAdapter;

import com.daldavel.hub.httpclient.ImageLoaderDelegate;
import com.daldavel.hub.util.Util;

final class FriendImageRounder implements ImageLoaderDelegate {
	FriendImageRounder(BaseAdapter adapter) {
	}

	@Override
	public Bitmap onReadyHardCacheImage(final Bitmap input) {
		return Util.setRoundedCornerBitmap(input, 10.0F, 0);
	}
}
