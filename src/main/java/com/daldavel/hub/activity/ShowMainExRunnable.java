/*
 * Runnable that, when run, opens the dashboard at the tab index given at construction.
 */
package com.daldavel.hub.activity;

import com.daldavel.hub.api.ui.Dashboard;

final class ShowMainExRunnable implements Runnable {
	private final int tab;

	ShowMainExRunnable(final int tab, final String key) {
		this.tab = tab;
	}

	public final void run() {
		Dashboard.open(tab);
	}
}
