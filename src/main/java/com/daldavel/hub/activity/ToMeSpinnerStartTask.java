/*
 * A Runnable that sets the stored row of the activity's request-to-me adapter to STATE_SPINNER,
 * using the activity's request-to-me list view. Any exception, such as a bad position, is
 * swallowed.
 */
package com.daldavel.hub.activity;

final class ToMeSpinnerStartTask implements Runnable {

	private ActivityFriends friendsActivity;
	private final Integer position;
	
	ToMeSpinnerStartTask(ActivityFriends friendsActivity, Integer position) {
		this.friendsActivity = friendsActivity;
		this.position = position;
	}
	
	@Override
	public void run() {
		try {
			friendsActivity.hub_lv_friend_request_to_me_adapter.changeState(position, FriendRequestListViewAdapter.STATE_SPINNER, friendsActivity.requestToMeListView);
		} catch(Exception e) {}
	}
	
}
