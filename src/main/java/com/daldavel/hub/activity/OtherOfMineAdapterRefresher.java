/*
 * Redraws the other-friends list and then clears loading, so scrolling can fetch another page. If
 * a null is hit, the activity is finished instead and loading stays set.
 */
package com.daldavel.hub.activity;

final class OtherOfMineAdapterRefresher implements Runnable {
	private ActivityFriendsOtherOfMine fragment;

	OtherOfMineAdapterRefresher(ActivityFriendsOtherOfMine parent) {
		fragment = parent;
	}

	@Override
	public final void run() {
		try {
			this.fragment.friendsAdapter.notifyDataSetChanged();
			this.fragment.loading = false;
		} catch (NullPointerException e) {
			this.fragment.finish();
		}
	}
}
