/*
 * Runnable that builds a User holding only the given numeric id as a string and opens that user's
 * profile page from the main activity.
 */
package com.daldavel.hub.activity;

import com.daldavel.hub.api.resource.User;
import com.daldavel.hub.api.ui.Dashboard;

final class OpenProfileRunnable implements Runnable {

	private final long uid;
	
	OpenProfileRunnable(final long userId) {
		
		this.uid = userId;
	}
	
	@Override
	public final void run() {
		
		User user = new User();
		user.uid = String.valueOf(uid);
		
		Dashboard.startProfilePage(HubConstant.mainActivity, user);
	}
}
