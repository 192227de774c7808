/*
 * Runnable that fills a welcome view with a user name and a logo bitmap, shows it, and then fades
 * it out. The view ids are resolved against the activity at run time, so it must run on the UI
 * thread after the layout that holds them is set.
 */
package com.daldavel.hub.api.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.TextView;

/** 자동 로그인 환영 메시지(AutoLogin_*)를 채워 보여주고 서서히 사라지게 한다. */
final class WelcomeViewUpdater implements Runnable {
	private final Activity activity;
	private final int containerId, usernameId, logoId;
	private final Bitmap bitmap;
	private final String username;

	WelcomeViewUpdater(WelcomeTask task, Activity activity, int containerId, int usernameId, int logoId, Bitmap bitmap, String username) {
		this.activity = activity;
		this.containerId = containerId;
		this.usernameId = usernameId;
		this.logoId = logoId;
		this.bitmap = bitmap;
		this.username = username;
	}

	@Override
	public void run() {
		View container = activity.findViewById(containerId);
		((TextView) activity.findViewById(usernameId)).setText(username);
		((ImageView) activity.findViewById(logoId)).setImageBitmap(bitmap);
		container.setVisibility(View.VISIBLE);
		AlphaAnimation fadeOut = new AlphaAnimation(1.0F, 0.0F);
		// The view stays fully shown for 2 s and then fades over 1 s, so it is gone 3 s after run.
		fadeOut.setStartOffset(2000);
		fadeOut.setDuration(1000);
		// Keeping the end state leaves the container transparent after the fade, but its
		// visibility stays VISIBLE, so it still takes layout space.
		fadeOut.setFillAfter(true);
		container.startAnimation(fadeOut);
	}
}
