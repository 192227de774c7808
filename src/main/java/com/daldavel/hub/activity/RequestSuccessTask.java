/*
 * Sets the row at the given position of the to-me friend request list to STATE_CANCEL, reaching
 * the friends activity through the owning FriendRequestCallback5.
 */
package com.daldavel.hub.activity;

final class RequestSuccessTask implements Runnable {
	private FriendRequestCallback5 owner;
	private final Integer position;

	RequestSuccessTask(FriendRequestCallback5 owner, Integer position) {
		this.owner = owner;
		this.position = position;
	}

	public final void run() {
		this.owner.friendsActivity.hub_lv_friend_request_to_me_adapter.changeState(this.position, FriendRequestListViewAdapter.STATE_CANCEL, this.owner.friendsActivity.requestToMeListView);
	}
}
