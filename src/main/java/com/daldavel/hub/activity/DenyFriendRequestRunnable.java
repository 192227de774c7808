/*
 * Denies the friend request shown at a list position. It reads the requesting user from the
 * incoming-request adapter, sends a "deny" action through RosemaryWSFriend, and posts a state
 * change or a failure notifier to the UI thread. Unlike the accept path, it adds no user to the
 * friend list.
 */
package com.daldavel.hub.activity;

import com.daldavel.hub.api.resource.CurrentUser;
import com.daldavel.hub.api.resource.User;
import com.daldavel.hub.rosemary.RosemaryWSFriend;

import java.util.HashMap;

final class DenyFriendRequestRunnable implements Runnable {
	final ActivityFriends activity;
	private final Integer position;
	private final CurrentUser user;

	DenyFriendRequestRunnable(ActivityFriends hubFriendsActivity, Integer index, CurrentUser u) {
		this.activity = hubFriendsActivity;
		this.position = index;
		this.user = u;
	}

	public void run() {
		User user = this.activity.hub_lv_friend_request_to_me_adapter.getItem(this.position.intValue());
		HashMap<String, String> resultHashMap = new RosemaryWSFriend().friendRequestAction(this.user, user.uid, "deny");
		// Success needs a "result" key equal to "100". Anything else, including a missing key,
		// goes to DenyFailureNotifier.
		if (resultHashMap.containsKey("result") && resultHashMap.get("result").equals("100")) {
			this.activity.runOnUiThread(new ChangeRequestStateRunnable(this, this.position));
		} else {
			this.activity.runOnUiThread(new DenyFailureNotifier(this, this.position));
		}
	}
}
