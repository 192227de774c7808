/*
 * When run, returns the stored row of the member list to the request state, reaching the activity
 * through the owning DeviceCancelRequestTask.
 */
package com.daldavel.hub.activity;

final class FriendRequestStateUpdate implements Runnable {
	private final Integer position;
	private DeviceCancelRequestTask owner;

	FriendRequestStateUpdate(DeviceCancelRequestTask task, Integer pos) {
		owner = task;
		position = pos;
	}

	public final void run() {
		owner.activity.requestAdapter.changeState(position.intValue(), FriendRequestListViewAdapter.STATE_REQUEST, owner.activity.memberListView);
	}
}
