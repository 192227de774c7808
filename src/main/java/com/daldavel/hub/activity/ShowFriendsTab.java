/*
 * Shows flipper page 1 of the friends screen and redraws its friends tab. The tab listener posts
 * it when the first tab is checked.
 */
package com.daldavel.hub.activity;

final class ShowFriendsTab implements Runnable {
	private FriendsTabCheckedListener parent;

	ShowFriendsTab(final FriendsTabCheckedListener parent) {
		this.parent = parent;
	}

	@Override
	public final void run() {
		this.parent.activity.friendTypeFlipper.setDisplayedChild(1);
		ActivityFriends.refreshListViewForFriendsTab(this.parent.activity);
	}
}
