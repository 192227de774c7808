/*
 * Runnable that shows a spinner on one row of the "requests to me" list while that row's action is
 * in progress.
 */
package com.daldavel.hub.activity;

final class FriendRequestSpinnerRunnable implements Runnable {
	private ActivityFriends activity;
	private final Integer position;
	
	FriendRequestSpinnerRunnable(ActivityFriends activity, Integer position) {
		this.activity = activity;
		this.position = position;
	}

	@Override
	public final void run() {
		// Any exception from changeState, such as a stale position, is swallowed and the row is
		// left as it was.
		try {
			this.activity.hub_lv_friend_request_to_me_adapter.changeState(this.position.intValue(),
					FriendRequestListViewAdapter.STATE_SPINNER,
					this.activity.requestToMeListView);
		} catch (Exception e) {
			return;
		}
		
	}
}
