/*
 * When run, sets the row at position in the holder activity's requestAdapter to STATE_CANCEL,
 * passing that activity's memberListView to changeState.
 */
package com.daldavel.hub.activity;

final class RequestListSetCancelStateTask implements Runnable {
	private DeviceFriendRequestTask holder;
	private final Integer position;

	RequestListSetCancelStateTask(final DeviceFriendRequestTask holder, final Integer position) {
		this.holder = holder;
		this.position = position;
	}

	@Override
	public final void run() {
		holder.activity.requestAdapter.changeState(position, FriendRequestListViewAdapter.STATE_CANCEL, holder.activity.memberListView);
	}
}
