/*
 * Denies a pending friend request for the user at a list position on the search screen through the
 * friend web service's "deny" action. It then posts either a reset or a failure runnable to the UI
 * thread. Unlike an accept, a successful deny leaves the shared friend lists untouched.
 */
package com.daldavel.hub.activity;

import com.daldavel.hub.api.resource.CurrentUser;
import com.daldavel.hub.api.resource.User;
import com.daldavel.hub.rosemary.RosemaryWSFriend;

import java.util.HashMap;

final class DenyFriendRequestTask implements Runnable {
	final ActivitySearchFriendsHub activity;
	private final Integer position;
	private final CurrentUser user;

	DenyFriendRequestTask(final ActivitySearchFriendsHub activity, 
        final Integer position, final CurrentUser user) {
		this.activity = activity;
		this.position = position;
		this.user = user;
	}

	@Override
	public final void run() {
		final User selectedUser = this.activity.requestAdapter.getItem(this.position);
		HashMap data = new RosemaryWSFriend().friendRequestAction(this.user, 
            selectedUser.uid, "deny");
        // Success requires a "result" key equal to the string "100". Anything else runs
        // DenyAcceptFailRunnable instead.
        if (data.containsKey("result") && data.get("result").equals("100"))
        {
        	this.activity.runOnUiThread(new RequestStateResetRunnable(this, this.position));
        } 
        else 
        {
        	this.activity.runOnUiThread(new DenyAcceptFailRunnable(this, this.position));
        }
	}
}
