/*
 * Every touch event, not only the first, calls stopAnimation before the ViewPager handles it. The
 * listener reports the event as consumed exactly when the ViewPager's onTouchEvent returns true.
 */
package com.daldavel.hub.api.ui;

import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;

/** 가이드 화면을 터치하면 가이드를 멈추고 터치를 ViewPager 로 넘긴다. */
final class GuideTouchListener implements View.OnTouchListener {
	private final ViewPagerGuide guide;
	private final ViewPager viewPager;

	GuideTouchListener(ViewPagerGuide guide, ViewPager viewPager) {
		this.guide = guide;
		this.viewPager = viewPager;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		guide.stopAnimation();
		return viewPager.onTouchEvent(event);
	}
}
