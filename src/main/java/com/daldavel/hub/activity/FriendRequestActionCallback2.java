package com.daldavel.hub.activity;

import com.daldavel.hub.api.CSHubType;
import com.daldavel.hub.api.asyncdelegate.AsyncDelegateFriendRequestAction;

final class FriendRequestActionCallback2 implements AsyncDelegateFriendRequestAction {
	final FriendActionClickListener owner;

	FriendRequestActionCallback2(FriendActionClickListener parent) {
		owner = parent;
	}
	
	@Override
	public void onAlreadyAcceptBeforeCancel(String pid, CSHubType.HubFriendRequestActionType state, String msg) {
		owner.activity.runOnUiThread(new ChildSwitcherTwo(FriendRequestActionCallback2.this));
	}

	@Override
	public void onAlreadyCancelBeforeAccept(String userID, CSHubType.HubFriendRequestActionType action, String userState, String msg) {
		owner.activity.runOnUiThread(new SecondChildSwitcher(FriendRequestActionCallback2.this));
	}

	@Override
	public void onFail(Object tag, String errorCode, final String errorMsg) {
		owner.activity.runOnUiThread(new ChildSwitcherWithToast(FriendRequestActionCallback2.this, errorMsg));
	}

	@Override
	public void onSuccess(String pid, CSHubType.HubFriendRequestActionType state) {
		owner.activity.runOnUiThread(new ShowSearchResultsTab(FriendRequestActionCallback2.this));
	}

}
