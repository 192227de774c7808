/*
 * When run, asks UIAssistance to dismiss the progress dialog that was registered through
 * UIAssistance.showProgressDialog.
 */
package com.daldavel.hub.activity;

import com.daldavel.hub.internal.UIAssistance;

final class DismissProgressTask implements Runnable {
	DismissProgressTask(final ActivitySearchFriendsFacebook activity) {
		
	}
	
	@Override
	public final void run() {
		UIAssistance.dismissProgressDialog();
	}
}
