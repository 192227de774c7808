/*
 * Runnable that shows a fixed toast text over the direct-message write activity through
 * UIAssistance.
 */
package com.daldavel.hub.activity;

import com.daldavel.hub.internal.UIAssistance;

final class ShowToastRunnable implements Runnable {

	ShowToastRunnable(final ActivityDirectMessageWrite directMessageWrite) {
		
		this.activity = directMessageWrite;
	}
	private ActivityDirectMessageWrite activity;
	
	@Override
	public final void run() {
		
		UIAssistance.showToast(activity, "폴스트 로그인");
	}
}
