/*
 * Runnable that rounds two bitmaps with the same corner settings. The first goes on the public
 * avatar view and the second on the private avatar view of the task's info screen.
 */
package com.daldavel.hub.activity;

import android.graphics.Bitmap;

import com.daldavel.hub.util.Util;

final class SetAvatarImagesRunnable implements Runnable {

	SetAvatarImagesRunnable(final RefreshMyProfileTask task, final Bitmap first, final Bitmap second) {
		
		this.owner = task;
		firstImage = first;
		secondImage = second;
	}
	
	private RefreshMyProfileTask owner;
	
	private final Bitmap firstImage;
	private final Bitmap secondImage;
	
	@Override
	public final void run() {
		
		owner.info.publicAvatarView.setImageBitmap(Util.setRoundedCornerBitmap(firstImage, 11, 2));
		
		owner.info.privateAvatarView.setImageBitmap(Util.setRoundedCornerBitmap(secondImage, 11, 2));
	}
}
