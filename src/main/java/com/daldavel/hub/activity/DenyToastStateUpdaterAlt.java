/*
 * Shows the given message as a toast and returns the request-to-me row at the position to
 * STATE_DENY_ACCEPT, using the activity held by its FriendRequestActionCallback3 parent. The toast
 * comes first, so it has already appeared if the state change throws, and that exception is
 * dropped.
 */
package com.daldavel.hub.activity;

import com.daldavel.hub.internal.UIAssistance;

final class DenyToastStateUpdaterAlt implements Runnable {
	private FriendRequestActionCallback3 parent;
	private final String message;
	private final Integer position;

	DenyToastStateUpdaterAlt(final FriendRequestActionCallback3 parent,
            final String message, final Integer position) {
		this.parent = parent;
		this.message = message;
		this.position = position;
	}

	@Override
	public final void run() {
		try {
			UIAssistance.showToast(this.parent.friendsActivity, this.message);
			this.parent.friendsActivity.hub_lv_friend_request_to_me_adapter.changeState(this.position, FriendRequestListViewAdapter.STATE_DENY_ACCEPT, this.parent.friendsActivity.requestToMeListView);
		} catch (Exception e) {
		}
	}
}
