/*
 * Runnable that sets one row of the "requests to you" list to the cancel state, and swallows any
 * exception.
 */
package com.daldavel.hub.activity;

final class FriendRequestToYouCancelRunnable implements Runnable {
	private FriendRequestCallback2 owner;
	private final Integer position; 
	
	FriendRequestToYouCancelRunnable(FriendRequestCallback2 owner, Integer position) {
		this.owner = owner;
		this.position = position;
	}
	
	@Override
	public final void run() {
		try {
			owner.owner.hub_lv_friend_request_to_you_adapter.changeState(position.intValue(), FriendRequestListViewAdapter.STATE_CANCEL, owner.owner.requestToYouListView);
		} catch (Exception e) {;;}
	}
}
