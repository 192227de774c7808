/*
 * Touch listener that stops the guide's animation and returns false, so the touch is not consumed
 * and still reaches normal handling.
 */
package com.daldavel.hub.api.ui;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

/** 팝업 밖의 터치도 가이드를 닫는다. */
final class GuideTouchInterceptor implements View.OnTouchListener {
	private final ViewPagerGuide guide;

	GuideTouchInterceptor(ViewPagerGuide guide, Activity activity) {
		this.guide = guide;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		guide.stopAnimation();
		return false;
	}
}
