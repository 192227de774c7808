/*
 * After a successful friend-request list fetch, reloads both request adapters from the current
 * user's friends manager, not from the returned data. It then queues RefreshFriendListsTask on the
 * activity's UI thread. Failures are ignored.
 */
package com.daldavel.hub.activity;

import com.daldavel.hub.api.asyncdelegate.AsyncDelegateFriendRequestList;
import com.daldavel.hub.api.resource.CurrentUser;
import com.daldavel.hub.api.resource.User;

import java.util.ArrayList;

final class FriendRequestListCallback2 implements AsyncDelegateFriendRequestList {

	final ActivityFriends friendsActivity;
	private final CurrentUser currentUser;
	
	FriendRequestListCallback2(ActivityFriends friendsActivity, CurrentUser currentUser) {
		this.friendsActivity = friendsActivity;
		this.currentUser = currentUser;
	}
	
	@Override
	public void onSuccess(ArrayList<User> data) {
		// Both adapters are filled on the callback thread, so their contents are replaced before
		// the refresh task is queued.
		friendsActivity.hub_lv_friend_request_to_me_adapter.set(currentUser.getFriendsManager().getFriendsOfRequestToMe());
		friendsActivity.hub_lv_friend_request_to_you_adapter.set(currentUser.getFriendsManager().getFriendsOfRequestToYou());
		friendsActivity.runOnUiThread(new RefreshFriendListsTask(this));
	}
	@Override
	public void onFail(Object requestObject, String code, String error) {
		// Do nothing
	}

}
