/*
 * On success it stores the user in the activity's profileUser, queues two UI runnables and starts
 * a thread that loads the 50px public avatar. On failure it finishes the activity.
 */
package com.daldavel.hub.activity;

import com.daldavel.hub.api.asyncdelegate.AsyncDelegateFriendProfile;
import com.daldavel.hub.api.resource.GameItem;
import com.daldavel.hub.api.resource.User;

import java.util.ArrayList;

/**
 * Fills the profile screen once the user's profile has arrived; closes the screen when it fails.
 */
final class FriendProfileCallbackEx implements AsyncDelegateFriendProfile {
	final ActivityFriendsInfoProfileEx profileActivity;

	FriendProfileCallbackEx(ActivityFriendsInfoProfileEx activity) {
		this.profileActivity = activity;
	}

	public void onSuccess(User user, ArrayList<User> friends, int friendsCount, ArrayList<GameItem> games, int gamesCount) {
		// Assigned before the UI runnables are queued, so the field is already set when either of
		// them runs.
		this.profileActivity.profileUser = user;
		this.profileActivity.runOnUiThread(new ProfileViewUpdater(this));
		this.profileActivity.runOnUiThread(new FriendProfileStateRunnable(this));
		// The avatar is fetched on its own thread, not through the UI queue.
		new Thread(new ImageHolder(this, user.getURLPubAvatar50PX())).start();
	}

	public void onFail(Object reservedData, String resultCode, String resultMsg) {
		this.profileActivity.finish();
	}
}
