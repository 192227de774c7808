/*
 * Dashboard activity that builds three tabs in its TabHost, each with a TabItem image as its
 * indicator and a group activity as its content. The tab index kept by Dashboard decides which tab
 * opens. onNewIntent writes the current tab back to Dashboard before posting a refresh. closeHub
 * hides the soft keyboard before closing the dashboard.
 */
package com.daldavel.hub.activity;

import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TabHost;

import com.daldavel.hub.api.resource.Resource;
import com.daldavel.hub.api.ui.Dashboard;

/**
 * <p>
 * The dashboard: Home, Friends and Games tabs, each a {@link TabGroupActivity}.
 *
 */
@SuppressWarnings("deprecation")
public class TabController extends TabActivity {
	TabHost tabHost;
	/**
	 * Indexed by the Dashboard tab constants, which must fall within 0..2 or addTab throws.
	 */
	private final TabItem[] tabItems = new TabItem[3];

	static final class TabItem extends ImageView {
		TabController tabController;

		TabItem(TabController tabController, int tabIndex, String icon) {
			super(tabController);
			this.tabController = tabController;
			setImageResource(Resource.R("R.drawable." + icon));
			setOnTouchListener(new TabTouchListener(this, tabIndex));
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Set before super.onCreate and setContentView so that the views they create use this
		// theme.
		setTheme(Resource.R("R.style.HubTheme"));
		super.onCreate(savedInstanceState);
		setRequestedOrientation(HubConstant.hubOrientation);
		setContentView(Resource.R("R.layout.hub_tab_controller"));

		tabHost = getTabHost();
		addTab(Dashboard.TAB_HOME, "hub_tab_home", ActivityGroupHome.class);
		addTab(Dashboard.TAB_FRIENDS, "hub_tab_friends", ActivityGroupFriends.class);
		addTab(Dashboard.TAB_GAMES, "hub_tab_games", ActivityGroupGames.class);
		// Selected before the change listener is registered, so this first selection bypasses it;
		// refreshTab below marks the indicator by hand, passing the same index as old and new.
		tabHost.setCurrentTab(Dashboard.getTabIndex());
		tabHost.setOnTabChangedListener(new TabChangeListener(this));
		refreshTab(this, tabHost, Dashboard.getTabIndex(), Dashboard.getTabIndex());
		tabHost.postDelayed(new LockOrientationTask(this), 1000);
	}

	private void addTab(int index, String icon, Class<?> group) {
		tabItems[index] = new TabItem(this, index, icon);
		tabHost.addTab(tabHost.newTabSpec("tab" + index).setIndicator(tabItems[index])
				.setContent(new Intent(this, group)));
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		Dashboard.setTabIndex(tabHost.getCurrentTab());
		tabHost.post(new TabRefreshTask(this));
	}

	static void refreshTab(TabController controller, TabHost tabHost, int oldIndex, int newIndex) {
		// Deselect first, then select: with equal indexes, as in onCreate, the item ends up
		// selected, while the reverse order would leave it deselected.
		controller.tabItems[oldIndex].setSelected(false);
		controller.tabItems[newIndex].setSelected(true);
	}

	void closeHub() {
		((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
				.hideSoftInputFromWindow(tabHost.getApplicationWindowToken(), 0);
		Dashboard.close();
	}
}
