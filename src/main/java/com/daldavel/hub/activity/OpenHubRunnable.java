/*
 * Runnable that opens the dashboard, passing it the value 2.
 */
package com.daldavel.hub.activity;

import com.daldavel.hub.api.ui.Dashboard;

final class OpenHubRunnable implements Runnable {

	@Override
	public final void run() {
		
		Dashboard.open(2);
	}
}
