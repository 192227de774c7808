/*
 * Passes the profile load result for the my-info screen to the UI thread. A failure posts
 * ResetDisplayRunnable. A success posts ListUpdateRunnable carrying the user, the friend and game
 * lists, and both counts. Neither method touches views directly.
 */
package com.daldavel.hub.activity;

import com.daldavel.hub.api.asyncdelegate.AsyncDelegateFriendProfile;
import com.daldavel.hub.api.resource.GameItem;
import com.daldavel.hub.api.resource.User;

import java.util.ArrayList;

final class MyInfoProfileCallback implements AsyncDelegateFriendProfile {

	final ActivityMyInfoEx activity;

	MyInfoProfileCallback(ActivityMyInfoEx act) {
		activity = act;
	}

	public final void onFail(Object obj, String errorCode, String errorMsg) {
		activity.runOnUiThread(new ResetDisplayRunnable(this));
	}

	public final void onSuccess(User user, ArrayList<User> friends, int friendsCount, ArrayList<GameItem> games, int gamesCount) {
		activity.runOnUiThread(new ListUpdateRunnable(this, games, friends, user, gamesCount, friendsCount));
	}
}
