/*
 * Runnable that starts the pager guide animation of the my-info activity. StopAnimationRunnable
 * stops it.
 */
package com.daldavel.hub.activity;

final class StartAnimationRunnable implements Runnable {

	StartAnimationRunnable(final ActivityMyInfoEx myInfo) {
		this.activity = myInfo;
	}
	
	private ActivityMyInfoEx activity;
	
	@Override
	public final void run() {
		activity.pagerGuide.startAnimation();
	}
}
