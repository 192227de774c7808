/*
 * Runnable that shows the guide popup centered over the guide's container, then starts an endless
 * horizontal swipe on the guide image. The swipe moves from 30% of the image's width right of its
 * place to 30% left, taking one second per pass, until stopAnimation ends it.
 */
package com.daldavel.hub.api.ui;

import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

final class StartGuideAnimation implements Runnable {
	private final ViewPagerGuide guide;

	StartGuideAnimation(ViewPagerGuide guide) {
		this.guide = guide;
	}

	@Override
	public void run() {
		guide.popupWindow.showAtLocation(guide.container, Gravity.CENTER, 0, 0);
		TranslateAnimation swipe = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.3F, Animation.RELATIVE_TO_SELF, -0.3F, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
		swipe.setDuration(1000);
		swipe.setRepeatCount(Animation.INFINITE);
		guide.guideImage.startAnimation(swipe);
	}
}
