/*
 * Sends a "cancel" friend-request action for the user at a row of the requests-to-me list and
 * posts a Runnable for the outcome to the activity's UI thread.
 */
package com.daldavel.hub.activity;

import com.daldavel.hub.api.resource.CurrentUser;
import com.daldavel.hub.api.resource.User;
import com.daldavel.hub.rosemary.RosemaryWSFriend;

import java.util.HashMap;

final class FriendRequestCancelTask implements Runnable {

	private final CurrentUser user;
	private final Integer position;
	final ActivityFriends friendsActivity;

	FriendRequestCancelTask(ActivityFriends friends, Integer pos, CurrentUser currentUser) {
		friendsActivity = friends;
		position = pos;
		user = currentUser;
	}

	public final void run() {
		User u = friendsActivity.hub_lv_friend_request_to_me_adapter.getItem(position);

		RosemaryWSFriend friend = new RosemaryWSFriend();
		HashMap<String, String> result = friend.friendRequestAction(user, u.uid, "cancel");

		// Only a result of "100" counts as success and posts RequestStateSetterWithHolder; a
		// missing key or any other code posts CancelToastStateSetter.
		if (result.containsKey("result") && result.get("result").equals("100")) {
			friendsActivity.runOnUiThread(new RequestStateSetterWithHolder(this, position));
		} else {
			friendsActivity.runOnUiThread(new CancelToastStateSetter(this, position));
		}
	}
}
