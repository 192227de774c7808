/*
 * Receives the outcome of a friend request action for ActivityFriends and runs every UI change on
 * the activity's UI thread. On success it first inserts the user at the top of
 * hub_lv_friend_game_adapter, then runs AddedFriendUpdater for the row at position. On failure it
 * runs DenyToastStateUpdaterAlt with the error text. Both already-handled outcomes are ignored.
 */
package com.daldavel.hub.activity;

import com.daldavel.hub.api.CSHubType;
import com.daldavel.hub.api.asyncdelegate.AsyncDelegateFriendRequestAction;
import com.daldavel.hub.api.resource.User;

final class FriendRequestActionCallback3 implements AsyncDelegateFriendRequestAction {
	
	final ActivityFriends friendsActivity;
	private final Integer position;
	private final User user;
	
	FriendRequestActionCallback3(ActivityFriends friendsActivity, User user, Integer position) {
		this.friendsActivity = friendsActivity;
		this.user = user;
		this.position = position;
	}
	
	@Override
	public void onFail(Object requestObject, String code, String error) {
		friendsActivity.runOnUiThread(new DenyToastStateUpdaterAlt(this, error, position));
	}
	@Override
	public void onSuccess(String friendUid, CSHubType.HubFriendRequestActionType type) {
		friendsActivity.runOnUiThread(new Runnable() {
			public void run() {
				// This is queued before AddedFriendUpdater, so the user is already first in the
				// list when that updater runs.
				friendsActivity.hub_lv_friend_game_adapter.add(0, user);
			}
		});
		friendsActivity.runOnUiThread(new AddedFriendUpdater(this, position));
	}
	@Override
	public void onAlreadyAcceptBeforeCancel(String msg,
			CSHubType.HubFriendRequestActionType action, String uid) {
		// Do nothing
	}
	@Override
	public void onAlreadyCancelBeforeAccept(String msg,
			CSHubType.HubFriendRequestActionType action, String uid, String nickname) {
		// Do nothing
	}
	
}
