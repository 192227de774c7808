/*
 * Runnable that switches one row of the activity's request list into the cancel state, through the
 * request adapter of the task's activity.
 */
package com.daldavel.hub.activity;

final class FriendCancelRunnable implements Runnable {
	private HubCancelRequestTask owner;
	private final Integer position;
	
	FriendCancelRunnable(HubCancelRequestTask owner, Integer position) {
		this.owner = owner;
		this.position = position;
	}
	
	public final void run() {
		owner.activity.requestAdapter.changeState(position, FriendRequestListViewAdapter.STATE_CANCEL, owner.activity.requestListView);
	}
	
}
