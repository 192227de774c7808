/*
 * Runnable that dismisses the guide's popup window when run, and does nothing while that window is
 * null.
 */
package com.daldavel.hub.api.ui;

final class StopGuideAnimation implements Runnable {
	private final ViewPagerGuide guide;

	StopGuideAnimation(ViewPagerGuide guide) {
		this.guide = guide;
	}

	@Override
	public void run() {
		if (guide.popupWindow != null) {
			guide.popupWindow.dismiss();
		}
	}
}
