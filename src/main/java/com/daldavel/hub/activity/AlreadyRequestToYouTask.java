/*
 * Shows the given message as a toast, then sets the row at position in the owner's requests-to-me
 * list to the cancel state. Both steps go through the owner's activity.
 */
package com.daldavel.hub.activity;

import com.daldavel.hub.internal.UIAssistance;

final class AlreadyRequestToYouTask implements Runnable {
	private FriendRequestCallback5 owner;
	private final String message;
	private final Integer position;

	AlreadyRequestToYouTask(FriendRequestCallback5 owner, String message, Integer position) {
		this.owner = owner;
		this.message = message;
		this.position = position;
	}

	public final void run() {
		UIAssistance.showToast(this.owner.friendsActivity, this.message);
		this.owner.friendsActivity.hub_lv_friend_request_to_me_adapter.changeState(this.position, FriendRequestListViewAdapter.STATE_CANCEL, this.owner.friendsActivity.requestToMeListView);
	}
}
