/*
 * Accepts a pending friend request for the user at a list position on the search screen. It calls
 * the friend web service with the "accept" action, then posts the matching row update back to the
 * UI thread. On success the accepted user is also put at the front of the shared game-friends
 * list.
 */
package com.daldavel.hub.activity;

import com.daldavel.hub.api.resource.CurrentUser;
import com.daldavel.hub.api.resource.User;
import com.daldavel.hub.internal.CSHubInternal;
import com.daldavel.hub.rosemary.RosemaryWSFriend;

import java.util.HashMap;

final class AcceptFriendRequestTask implements Runnable {
	final ActivitySearchFriendsHub activity;
	private final Integer position;
	private final CurrentUser user;

	AcceptFriendRequestTask(final ActivitySearchFriendsHub activity, 
        final Integer position, final CurrentUser user) {
		this.activity = activity;
		this.position = position;
		this.user = user;
	}

	@Override
	public final void run() {
		User selectedUser = this.activity.requestAdapter.getItem(position);
		HashMap data = new RosemaryWSFriend().friendRequestAction(this.user,
			selectedUser.uid, "accept");
        // The success branch needs a "result" key whose value equals the string "100". A missing
        // key or any other value takes the failure branch.
        if (data.containsKey("result") && data.get("result").equals("100"))
        {
        	// Index 0 puts the new friend first in the game-friends list, ahead of the friends
        	// already held.
        	CSHubInternal.getInstance().getCurrentUser().getFriendsManager()
                .getFriendsOfGame().add(0, selectedUser);
        	this.activity.runOnUiThread(new FriendAddStateUpdater(this, this.position));
        } 
        else 
        {
        	this.activity.runOnUiThread(new FriendUpdateFailHandler(this, this.position));
        }
    }
}
