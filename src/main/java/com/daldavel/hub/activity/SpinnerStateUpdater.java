/*
 * Puts the request-to-me row at the position into STATE_SPINNER on the friends screen. Unlike the
 * callback updaters, it catches nothing, so a failure in the adapter call propagates.
 */
package com.daldavel.hub.activity;

final class SpinnerStateUpdater implements Runnable {
	private ActivityFriends activity;
	private final Integer position;

	SpinnerStateUpdater(final ActivityFriends activityFriends, final Integer position) {
		this.activity = activityFriends;
		this.position = position;
	}

	@Override
	public final void run() {
		this.activity.hub_lv_friend_request_to_me_adapter.changeState(
			this.position, FriendRequestListViewAdapter.STATE_SPINNER, 
			this.activity.requestToMeListView);
	}
}
