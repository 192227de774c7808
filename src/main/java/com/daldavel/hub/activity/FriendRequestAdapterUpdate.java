/*
 * Sets the stored row of the requests-to-you adapter to the spinner state in requestToYouListView;
 * any exception thrown while doing so is caught and dropped.
 */
package com.daldavel.hub.activity;

final class FriendRequestAdapterUpdate implements Runnable {
	private final Integer position;
	private ActivityFriends friendsActivity;
	FriendRequestAdapterUpdate(ActivityFriends _ac, Integer _pos) {
		friendsActivity = _ac;
		position = _pos;
	}
	public final void run() {
		try{
			friendsActivity.hub_lv_friend_request_to_you_adapter.changeState(position.intValue(), FriendRequestListViewAdapter.STATE_SPINNER,
					friendsActivity.requestToYouListView);
		} catch(Exception e) {
		}
	}
}
