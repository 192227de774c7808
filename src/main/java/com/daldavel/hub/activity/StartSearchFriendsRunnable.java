/*
 * Runnable that opens the friend search page from the main activity held in HubConstant.
 */
package com.daldavel.hub.activity;

import com.daldavel.hub.api.ui.Dashboard;

final class StartSearchFriendsRunnable implements Runnable {

	@Override
	public final void run() {
		
		Dashboard.startSearchFriendsPage(HubConstant.mainActivity);
	}
}
