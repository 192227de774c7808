/*
 * Runs in the background and sends a "cancel" friend-request action for the user at a list
 * position of the to-you request list, then posts a success or failure runnable to the UI thread.
 */
package com.daldavel.hub.activity;

import com.daldavel.hub.api.resource.CurrentUser;
import com.daldavel.hub.api.resource.User;
import com.daldavel.hub.rosemary.RosemaryWSFriend;

import java.util.HashMap;

final class CancelToYouTask implements Runnable {
	final ActivityFriends activity;
	private final Integer position;
	private final CurrentUser currentUser;
	
	CancelToYouTask(final ActivityFriends activity, final Integer position, final CurrentUser currentUser) {
		this.activity = activity;
		this.position = position;
		this.currentUser = currentUser;
	}

	@Override
	public final void run() {
		// The user is read from the adapter when run executes, so the position must still be valid
		// at that time.
		User parameter = activity.hub_lv_friend_request_to_you_adapter.getItem(position);
		
		HashMap<String, String> result = (new RosemaryWSFriend()).friendRequestAction(currentUser, parameter.uid, "cancel");
		// Only a "result" of "100" counts as success; a missing key or any other code takes the
		// failure path with the same position.
		if (result.containsKey("result") == true && result.get("result").equals("100") == true) {
			activity.runOnUiThread(new FriendRequestCancelSuccessTask(this, position));
		} else {
			activity.runOnUiThread(new FriendRequestCancelFailureTask(this, position));
		}
	}
}
