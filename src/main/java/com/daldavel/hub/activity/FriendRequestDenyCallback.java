/*
 * Handles the result of a friend-request action for one list position by posting a matching task
 * to the activity's UI thread. Failure posts DenyFailTask with the error text. Success posts
 * DenySuccessTask. An already-canceled-before-accept reply posts DenyAlreadyCanceledTask with the
 * nickname. The already-accepted-before-cancel reply is ignored.
 */
package com.daldavel.hub.activity;

import com.daldavel.hub.api.CSHubType;
import com.daldavel.hub.api.asyncdelegate.AsyncDelegateFriendRequestAction;

final class FriendRequestDenyCallback implements AsyncDelegateFriendRequestAction {
	
	final ActivityFriends friendsActivity;
	private final Integer position;
	
	FriendRequestDenyCallback(ActivityFriends friendsActivity, Integer position) {
		this.friendsActivity = friendsActivity;
		this.position = position;
	}
	
	@Override
	public void onFail(Object requestObject, String code, String error) {
		friendsActivity.runOnUiThread(new DenyFailTask(this, error, position));
	}
	@Override
	public void onSuccess(String friendUid, CSHubType.HubFriendRequestActionType type) {
		friendsActivity.runOnUiThread(new DenySuccessTask(this, position));
	}
	@Override
	public void onAlreadyAcceptBeforeCancel(String msg,
			CSHubType.HubFriendRequestActionType action, String uid) {
		// Do nothing
	}
	@Override
	public void onAlreadyCancelBeforeAccept(String msg,
			CSHubType.HubFriendRequestActionType action, String uid, String nickname) {
		friendsActivity.runOnUiThread(new DenyAlreadyCanceledTask(this, nickname, position));
	}
	
}
