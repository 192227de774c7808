/*
 * When run, returns the row at position in the holder activity's requestAdapter to STATE_REQUEST,
 * handing that activity's requestListView to changeState.
 */
package com.daldavel.hub.activity;

final class SearchSetRequestStateTask implements Runnable {
	private HubFriendRequestTask holder;
	private final Integer position;

	SearchSetRequestStateTask(final HubFriendRequestTask holder, final Integer position) {
		this.holder = holder;
		this.position = position;
	}

	@Override
	public final void run() {
		holder.activity.requestAdapter.changeState(position, FriendRequestListViewAdapter.STATE_REQUEST, holder.activity.requestListView);
	}
}
