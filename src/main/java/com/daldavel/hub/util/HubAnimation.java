/*
 * Puts a bitmap in an image view and fades the view in from transparent to opaque over half a
 * second.
 */
package com.daldavel.hub.util;

import android.graphics.Bitmap;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

public class HubAnimation {

	public void startFadeInOutImageView(ImageView view, Bitmap bitmap) {
		view.setImageBitmap(bitmap);
		AlphaAnimation fadeIn = new AlphaAnimation(0.0F, 1.0F);
		fadeIn.setDuration(500);
		view.startAnimation(fadeIn);
	}
}
