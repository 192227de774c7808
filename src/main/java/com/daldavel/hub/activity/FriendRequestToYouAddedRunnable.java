/*
 * Runnable that marks one row of the "requests to you" list as added, then refreshes the friend
 * game list.
 */
package com.daldavel.hub.activity;

final class FriendRequestToYouAddedRunnable implements Runnable {
	private FriendRequestCallback2 owner;
	private final Integer position;

	FriendRequestToYouAddedRunnable(FriendRequestCallback2 owner, Integer position) {
		this.owner = owner;
		this.position = position;
	}
	
	@Override
	public final void run() {
		try {
			owner.owner.hub_lv_friend_request_to_you_adapter.changeState(position.intValue(), FriendRequestListViewAdapter.STATE_ADDED, owner.owner.requestToYouListView);
			// The game adapter is refreshed after the row change, and an exception in the first
			// call skips it.
			owner.owner.hub_lv_friend_game_adapter.notifyDataSetChanged();
		} catch (Exception e) {;;}
	}
}
