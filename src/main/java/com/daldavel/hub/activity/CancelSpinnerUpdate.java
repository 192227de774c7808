/*
 * When run, sets the stored row of the friends screen's requests-to-me adapter to the spinner
 * state and redraws it in requestToMeListView.
 */
package com.daldavel.hub.activity;

final class CancelSpinnerUpdate implements Runnable {
	private final Integer position;
	private ActivityFriends friendsActivity;

	CancelSpinnerUpdate(ActivityFriends friends, Integer i) {
		friendsActivity = friends;
		position = i;
	}

	public final void run() {
		friendsActivity.hub_lv_friend_request_to_me_adapter.changeState(position.intValue(), FriendRequestListViewAdapter.STATE_SPINNER, friendsActivity.requestToMeListView);
	}
}
