/*
 * Refreshes the tab in place by passing the stored tab index as both the previous and the current
 * tab.
 */
package com.daldavel.hub.activity;

import com.daldavel.hub.api.ui.Dashboard;

final class TabRefreshTask implements Runnable
{
	private TabController controller;
	
	TabRefreshTask(TabController parent) {
		controller = parent;
	}
	
	@Override
	public void run() {
		TabController.refreshTab(controller, controller.tabHost, Dashboard.getTabIndex(), Dashboard.getTabIndex());
	}
}
