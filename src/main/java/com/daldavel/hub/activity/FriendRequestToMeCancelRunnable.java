/*
 * Runnable that shows a toast message and then sets one row of the "requests to you" list to the
 * cancel state.
 */
package com.daldavel.hub.activity;

import com.daldavel.hub.internal.UIAssistance;

final class FriendRequestToMeCancelRunnable implements Runnable {
	private FriendRequestCallback2 owner;
	private final String message;
	private final Integer position;

	FriendRequestToMeCancelRunnable(FriendRequestCallback2 owner, String message, Integer position) {
		this.owner = owner;
		this.message = message;
		this.position = position;
	}
	
	@Override
	public final void run() {
		// A failure in either step is swallowed, and if the toast throws, the row change is
		// skipped.
		try {
			UIAssistance.showToast(this.owner.owner, this.message);
			this.owner.owner.hub_lv_friend_request_to_you_adapter.changeState(position.intValue(), FriendRequestListViewAdapter.STATE_CANCEL, owner.owner.requestToYouListView);
		} catch (Exception e) {;;}
	}
}
