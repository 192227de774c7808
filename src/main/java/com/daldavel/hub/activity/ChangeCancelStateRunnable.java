/*
 * Runnable that moves one row of the owner activity's friend-request-to-you adapter into the
 * cancel state, passing along the list view that row belongs to.
 */
package com.daldavel.hub.activity;

final class ChangeCancelStateRunnable implements Runnable {

	private FriendRequestSendRunnable owner;
	
	private final Integer position;
	
	ChangeCancelStateRunnable(final FriendRequestSendRunnable owner, final Integer arrayIndex) {
		this.owner = owner;
		this.position = arrayIndex;
	}
	
	@Override
	public final void run() {
		
		owner.activity.hub_lv_friend_request_to_you_adapter.changeState(this.position,
				FriendRequestListViewAdapter.STATE_CANCEL,
				owner.activity.requestToYouListView);
	}
}
