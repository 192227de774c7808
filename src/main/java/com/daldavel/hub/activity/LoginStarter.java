/*
 * Opens the login screen as a child of the given tab group activity under the id "ActivityLogin".
 * The intent is built from the home screen's parent activity.
 */
package com.daldavel.hub.activity;

import android.content.Intent;

final class LoginStarter implements Runnable {
	private ActivityHome home;
	private final TabGroupActivity activity;
	LoginStarter(final ActivityHome home, final TabGroupActivity activity) {
		this.home = home;
		this.activity = activity;
		
	}

	@Override
	public final void run() {
		final Intent intent = new Intent(home.getParent(), ActivityLogin.class);
		this.activity.startChildActivity("ActivityLogin", intent);
	}
}
