/*
 * Receives the outcome of sending a friend request from ActivityFriends and hands each result to a
 * task run on the activity's UI thread, passing along the list position. Success and failure pass
 * that position, and failure also passes the error text. The already-requested-to-you case also
 * passes the other user's nickname. When the other user had already sent a request, the user is
 * first inserted at the top of hub_lv_friend_game_adapter, and then AlreadyRequestToMeTask runs.
 */
package com.daldavel.hub.activity;

import com.daldavel.hub.api.asyncdelegate.AsyncDelegateFriendRequest;
import com.daldavel.hub.api.resource.User;

final class FriendRequestCallback5 implements AsyncDelegateFriendRequest {

	final ActivityFriends friendsActivity;
	private final Integer position;
	private final User user;
	
	FriendRequestCallback5(ActivityFriends friendsActivity, User user, Integer position) {
		this.friendsActivity = friendsActivity;
		this.user = user;
		this.position = position;
	}
	
	@Override
	public void onSuccess(String friendUid) {
		friendsActivity.runOnUiThread(new RequestSuccessTask(this, position));
	}
	@Override
	public void onFail(Object requestObject, String code, String error) {
		friendsActivity.runOnUiThread(new RequestFailTask(this, error, position));
	}
	@Override
	public void onAlreadyRequestFriendToMe(String msg, String friendUid,
			String nickname, String imgPath) {
		friendsActivity.runOnUiThread(new Runnable() {
			public void run() {
				// This inserts the user given to the constructor, not one built from friendUid,
				// nickname or imgPath, and is queued before AlreadyRequestToMeTask.
				friendsActivity.hub_lv_friend_game_adapter.add(0, user);
			}
		});
		friendsActivity.runOnUiThread(new AlreadyRequestToMeTask(this, position));
	}
	@Override
	public void onAlreadyRequestFriendToYou(String msg, String friendUid,
			String nickname) {
		friendsActivity.runOnUiThread(new AlreadyRequestToYouTask(this, nickname, position));
	}
	
}
