/*
 * Relays each outcome of a friend request action to the UI by posting a distinct runnable to the
 * UI thread of the owning listener's activity; the runnables get back to that activity through the
 * package-visible owner field.
 */
package com.daldavel.hub.activity;

import com.daldavel.hub.api.CSHubType;
import com.daldavel.hub.api.asyncdelegate.AsyncDelegateFriendRequestAction;

final class FriendActionCallback implements AsyncDelegateFriendRequestAction {
	final FriendActionClickListener owner;

	FriendActionCallback(FriendActionClickListener parent) {
		owner = parent;
	}
	
	@Override
	public void onAlreadyAcceptBeforeCancel(String pid, CSHubType.HubFriendRequestActionType state, String msg) {
		owner.activity.runOnUiThread(new ChildSwitcherTwo(FriendActionCallback.this));
	}

	@Override
	public void onAlreadyCancelBeforeAccept(String userID, CSHubType.HubFriendRequestActionType action, String userState, String msg) {
		owner.activity.runOnUiThread(new SecondChildSwitcher(FriendActionCallback.this));
	}

	/**
	 * Only the failure path forwards text, handing errorMsg to ChildSwitcherWithToast.
	 */
	@Override
	public void onFail(Object tag, String errorCode, final String errorMsg) {
		owner.activity.runOnUiThread(new ChildSwitcherWithToast(FriendActionCallback.this, errorMsg));
	}

	@Override
	public void onSuccess(String pid, CSHubType.HubFriendRequestActionType state) {
		owner.activity.runOnUiThread(new ShowSearchResultsTab(FriendActionCallback.this));
	}

}
