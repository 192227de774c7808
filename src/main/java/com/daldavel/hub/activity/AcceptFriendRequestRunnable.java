/*
 * Accepts one friend request in the background: it takes the requester at a list position, sends
 * an accept action to the friend web service, then queues UI updates on the activity based on the
 * reply's result code.
 */
package com.daldavel.hub.activity;

import com.daldavel.hub.api.resource.CurrentUser;
import com.daldavel.hub.api.resource.User;
import com.daldavel.hub.rosemary.RosemaryWSFriend;

import java.util.HashMap;

final class AcceptFriendRequestRunnable implements Runnable {
	final ActivityFriends activity;
	private final Integer position;
	private final CurrentUser user;

	AcceptFriendRequestRunnable(ActivityFriends hubFriendsActivity, Integer index, CurrentUser u) {
		this.activity = hubFriendsActivity;
		this.position = index;
		this.user = u;
	}

	public void run() {
		// This local shadows the field; the field is the CurrentUser passed first to
		// friendRequestAction, while this is the requester.
		final User user = this.activity.hub_lv_friend_request_to_me_adapter.getItem(this.position.intValue());
		HashMap<String, String> resultHashMap = new RosemaryWSFriend().friendRequestAction(this.user, user.uid, "accept");
		// A missing "result" key or any code other than "100" takes the failure branch.
		if (resultHashMap.containsKey("result") && resultHashMap.get("result").equals("100")) {
			this.activity.runOnUiThread(new Runnable() {
				public void run() {
					AcceptFriendRequestRunnable.this.activity.hub_lv_friend_game_adapter.add(0, user);
				}
			});
			this.activity.runOnUiThread(new AddFriendStateRunnable(this, this.position));
		} else {
			this.activity.runOnUiThread(new AcceptFailRunnable(this, this.position));
		}
	}
}
