/*
 * Shows flipper page 2 of the friends screen and redraws its requests tab. The tab listener posts
 * it when the second tab is checked.
 */
package com.daldavel.hub.activity;

final class ShowRequestsTab implements Runnable {
	private FriendsTabCheckedListener parent;

	ShowRequestsTab(final FriendsTabCheckedListener parent) {
		this.parent = parent;
	}

	@Override
	public final void run() {
		this.parent.activity.friendTypeFlipper.setDisplayedChild(2);
		ActivityFriends.refreshListViewForRequestTab(this.parent.activity);
	}
}
