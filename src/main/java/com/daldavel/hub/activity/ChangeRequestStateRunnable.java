/*
 * Runnable that puts one row of the owner activity's friend-request-to-me adapter back into the
 * request state. The boxed position is unboxed with intValue before the call.
 */
package com.daldavel.hub.activity;

final class ChangeRequestStateRunnable implements Runnable {

	private DenyFriendRequestRunnable owner;
	
	ChangeRequestStateRunnable(final DenyFriendRequestRunnable owner, final Integer arrayIndex) {
		this.owner = owner;
		this.position = arrayIndex;
	}
	
	private final Integer position;
	
	@Override
	public final void run() {
		
		owner.activity.hub_lv_friend_request_to_me_adapter.changeState(
				this.position.intValue(),
				FriendRequestListViewAdapter.STATE_REQUEST,
				owner.activity.requestToMeListView);
	}
}
