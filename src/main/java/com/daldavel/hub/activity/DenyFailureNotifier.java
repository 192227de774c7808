/*
 * Shows a fixed failure toast over the parent deny task's activity. It then puts the request-to-me
 * row at the position back into STATE_DENY_ACCEPT.
 */
package com.daldavel.hub.activity;

import com.daldavel.hub.internal.UIAssistance;

final class DenyFailureNotifier implements Runnable {
	private DenyFriendRequestRunnable parent;
	private final Integer position;

	DenyFailureNotifier(final DenyFriendRequestRunnable parent, final Integer position) {
		this.parent = parent;
		this.position = position;
	}

	@Override
	public final void run() {
		UIAssistance.showToast(this.parent.activity, "실패하였습니다.");
		this.parent.activity.hub_lv_friend_request_to_me_adapter.changeState(this.position, FriendRequestListViewAdapter.STATE_DENY_ACCEPT,this.parent.activity.requestToMeListView);
	}
}
