/*
 * Sends a friend request to the user at a given row of the requests-to-me list and posts the UI
 * changes for the outcome with runOnUiThread.
 */
package com.daldavel.hub.activity;

import com.daldavel.hub.api.resource.CurrentUser;
import com.daldavel.hub.api.resource.User;
import com.daldavel.hub.rosemary.RosemaryType;
import com.daldavel.hub.rosemary.RosemaryWSFriend;

import java.util.HashMap;

final class FriendRequestAcceptTask implements Runnable {

	private final CurrentUser user;
	private final Integer position;
	final ActivityFriends friendsActivity;

	FriendRequestAcceptTask(ActivityFriends friends, Integer pos, CurrentUser currentUser) {
		friendsActivity = friends;
		position = pos;
		user = currentUser;
	}

	public final void run() {
		final User u = friendsActivity.hub_lv_friend_request_to_me_adapter.getItem(position);
		RosemaryWSFriend rsfriend = new RosemaryWSFriend();
		// The row's requestfrom string is turned into a RosemaryType.RequestFrom with getEnum
		// before the request is sent.
		final RosemaryType.RequestFrom r = RosemaryType.RequestFrom.getEnum(u.requestfrom);
		HashMap<String, String> result = rsfriend.friendRequest(user, u.uid, r);
		// Result "100" posts CancelStateSetter. Result "300" first inserts the user at the top of
		// the game-friends adapter, then posts AddedStateSetter. A missing key or any other code
		// posts FailedRequestToastSetter.
		if (result.containsKey("result") && result.get("result").equals("100")) {
			friendsActivity.runOnUiThread(new CancelStateSetter(this, position));
		} else if (result.containsKey("result") && result.get("result").equals("300")) {
			friendsActivity.runOnUiThread(new Runnable() {
				public void run() {
					friendsActivity.hub_lv_friend_game_adapter.add(0, u);
				}
			});
			friendsActivity.runOnUiThread(new AddedStateSetter(this, position));
		} else {
			friendsActivity.runOnUiThread(new FailedRequestToastSetter(this, position));
		}
	}
}
