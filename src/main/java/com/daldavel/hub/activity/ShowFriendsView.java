/*
 * Switches the friends screen to flipper page 0, with its navigation title shown and the tab group
 * and search button hidden. INVISIBLE, unlike GONE, keeps their space in the layout.
 */
package com.daldavel.hub.activity;

import android.view.View;

final class ShowFriendsView implements Runnable {
	private ActivityFriends activity;

	ShowFriendsView(final ActivityFriends parent) {
		this.activity = parent;
	}

	@Override
	public final void run() {
		activity.navigationTitle.setVisibility(View.VISIBLE);
		activity.friendTypeGroup.setVisibility(View.INVISIBLE);
		activity.searchFriendsButton.setVisibility(View.INVISIBLE);
		activity.friendTypeFlipper.setDisplayedChild(0);
	}
}
