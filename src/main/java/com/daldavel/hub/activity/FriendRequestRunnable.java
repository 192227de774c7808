/*
 * Runnable that switches one row of the activity's request list into the request state, through
 * the request adapter of the task's activity.
 */
package com.daldavel.hub.activity;

final class FriendRequestRunnable implements Runnable {
	private HubCancelRequestTask owner;
	private final Integer position;
	
	FriendRequestRunnable(HubCancelRequestTask owner, Integer position) {
		this.owner = owner;
		this.position = position;
	}
	
	public final void run() {
		owner.activity.requestAdapter.changeState(position, FriendRequestListViewAdapter.STATE_REQUEST, owner.activity.requestListView);
	}
	
}
