/*
 * Image loader hook for the public avatar editor that passes each hard-cached bitmap through
 * Util.setRoundedCornerBitmap with 10.0F and 0. The activity argument is not stored.
 */
package com.daldavel.hub.activity;

import android.graphics.Bitmap;

import com.daldavel.hub.httpclient.ImageLoaderDelegate;
import com.daldavel.hub.util.Util;

final class PubavatarImageRounder implements ImageLoaderDelegate {
	PubavatarImageRounder(ActivityAccountEditPubavatar activityAccountEditPubavatar) {
	}
	@Override
	public Bitmap onReadyHardCacheImage(Bitmap input) {
		return Util.setRoundedCornerBitmap(input, 10.0F, 0);
	}
}
