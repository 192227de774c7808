/*
 * Only redraws the other-friends list. Unlike OtherOfMineAdapterRefresher, it leaves the loading
 * flag and the activity alone.
 */
package com.daldavel.hub.activity;

final class OtherOfMineNotifier implements Runnable {
	private ActivityFriendsOtherOfMine activity;

	OtherOfMineNotifier(ActivityFriendsOtherOfMine parent) {
		this.activity = parent;
	}

	@Override
	public final void run() {
		this.activity.friendsAdapter.notifyDataSetChanged();
	}
}
