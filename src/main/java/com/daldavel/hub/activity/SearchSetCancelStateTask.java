/*
 * When run, switches the row at position in the holder activity's requestAdapter to STATE_CANCEL,
 * handing that activity's requestListView to changeState.
 */
package com.daldavel.hub.activity;

final class SearchSetCancelStateTask implements Runnable {
	private HubFriendRequestTask holder;
	private final Integer position;
	
	SearchSetCancelStateTask(final HubFriendRequestTask holder, final Integer position) {
		this.holder = holder;
		this.position = position;
	}

	@Override
	public final void run() {
		holder.activity.requestAdapter.changeState(position, FriendRequestListViewAdapter.STATE_CANCEL, holder.activity.requestListView);
	}
}
