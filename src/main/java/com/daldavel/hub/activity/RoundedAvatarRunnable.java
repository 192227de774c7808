/*
 * Runnable that rounds a bitmap's corners and sets the result on the public avatar view of the
 * activity, which it reaches through the holding runnable.
 */
package com.daldavel.hub.activity;

import android.graphics.Bitmap;

import com.daldavel.hub.util.Util;

final class RoundedAvatarRunnable implements Runnable {

	RoundedAvatarRunnable(final PubAvatarBitmapUpdateRunnable runnable, final Bitmap bmp) {
		
		this.holder = runnable;
		bitmap = bmp;
	}
	
	private PubAvatarBitmapUpdateRunnable holder;
	
	private final Bitmap bitmap;
	
	@Override
	public final void run() {
		
		// The corner arguments match those used for both avatars in SetAvatarImagesRunnable.
		holder.activity.publicAvatarView.setImageBitmap(Util.setRoundedCornerBitmap(bitmap, 11, 2));
	}
}
