/*
 * Closes the progress dialog held by UIAssistance. The load task passed to the constructor is not
 * kept.
 */
package com.daldavel.hub.activity;

import com.daldavel.hub.internal.UIAssistance;

final class DismissProgressRunnable implements Runnable {
	DismissProgressRunnable(LoadPublicAvatarListTask loadPublicAvatarThread) {
	}

	@Override
	public void run() {
		UIAssistance.dismissProgressDialog();
	}
}
