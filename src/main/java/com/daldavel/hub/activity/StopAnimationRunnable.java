/*
 * Runnable that stops the pager guide animation of the my-info activity that
 * StartAnimationRunnable starts.
 */
package com.daldavel.hub.activity;

final class StopAnimationRunnable implements Runnable {

	StopAnimationRunnable(final ActivityMyInfoEx myInfo) {
		this.activity = myInfo;
	}
	
	private ActivityMyInfoEx activity;
	
	@Override
	public final void run() {
		this.activity.pagerGuide.stopAnimation();
	}
}
