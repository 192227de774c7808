/*
 * Closes the progress dialog, then redraws both friend-request lists, to-me and to-you. Because
 * the dialog is closed first, it goes away even if a redraw throws, and that exception is dropped.
 */
package com.daldavel.hub.activity;

import com.daldavel.hub.internal.UIAssistance;

final class RefreshFriendListsTask implements Runnable {
	private FriendRequestListCallback2 parent;

	RefreshFriendListsTask(final FriendRequestListCallback2 parent) {
		this.parent = parent;
	}

	@Override
	public final void run() {
		try {
			UIAssistance.dismissProgressDialog();
			this.parent.friendsActivity.hub_lv_friend_request_to_me_adapter.notifyDataSetChanged();
			this.parent.friendsActivity.hub_lv_friend_request_to_you_adapter.notifyDataSetChanged();
		} catch (Exception e) {}
	}
}
