/*
 * Runnable that opens the join page from the main activity held in HubConstant.
 */
package com.daldavel.hub.activity;

import com.daldavel.hub.api.ui.Dashboard;

final class StartJoinPageRunnable implements Runnable {

	@Override
	public final void run() {
		
		Dashboard.startJoinPage(HubConstant.mainActivity);
	}
}
