/*
 * Returns the request-to-me row at the position to STATE_REQUEST without a toast, using the
 * activity held by its FriendRequestCancelCallback parent. An exception from the adapter is caught
 * and dropped.
 */
package com.daldavel.hub.activity;

final class RequestStateUpdater implements Runnable {
	private FriendRequestCancelCallback parent;
	private final Integer position;

	RequestStateUpdater(final FriendRequestCancelCallback parent, final Integer position) {
		this.parent = parent;
		this.position = position;
	}

	@Override
	public final void run() {
		try {
			this.parent.friendsActivity.hub_lv_friend_request_to_me_adapter.changeState(this.position, FriendRequestListViewAdapter.STATE_REQUEST, this.parent.friendsActivity.requestToMeListView);
		} catch (Exception e) {
		}
	}
}
