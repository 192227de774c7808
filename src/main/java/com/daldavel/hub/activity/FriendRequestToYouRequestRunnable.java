/*
 * Runnable that shows a toast message, then sets one row of the "requests to you" list back to the
 * request state.
 */
package com.daldavel.hub.activity;

import com.daldavel.hub.internal.UIAssistance;

final class FriendRequestToYouRequestRunnable implements Runnable {
	private FriendRequestCallback2 owner;
	private final String message;
	private final Integer position;
	
	FriendRequestToYouRequestRunnable(FriendRequestCallback2 owner, String message, Integer position) {
		this.owner = owner;
		this.message = message;
		this.position = position;
	}
	
	@Override
	public final void run() {
		// If the toast throws, the row change is skipped, and every exception here is ignored.
		try {
			UIAssistance.showToast(this.owner.owner, this.message);
			owner.owner.hub_lv_friend_request_to_you_adapter.changeState(this.position.intValue(), FriendRequestListViewAdapter.STATE_REQUEST, owner.owner.requestToYouListView);
		} catch (final Exception e) {;;}
	}
}
