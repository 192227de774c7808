/*
 * On each tab switch hides the keyboard, refreshes from the stored tab index to the new one, then
 * stores the new index.
 */
package com.daldavel.hub.activity;

import android.app.Service;
import android.view.inputmethod.InputMethodManager;
import android.widget.TabHost;

import com.daldavel.hub.api.ui.Dashboard;

final class TabChangeListener implements TabHost.OnTabChangeListener
{
	private TabController controller;
	
	TabChangeListener(TabController tabcontroller) {
		controller = tabcontroller;
	}
	
	@Override
	public void onTabChanged(String tabId) {
		InputMethodManager imm = (InputMethodManager)controller.getSystemService(Service.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(controller.tabHost.getApplicationWindowToken(), 0);
		// Must run before setTabIndex, which overwrites the old index; e.g. going from tab 0 to 2
		// calls refreshTab with 0 and 2, then stores 2.
		TabController.refreshTab(controller, controller.tabHost, Dashboard.getTabIndex(), controller.tabHost.getCurrentTab());
		Dashboard.setTabIndex(controller.tabHost.getCurrentTab());
	}
}
