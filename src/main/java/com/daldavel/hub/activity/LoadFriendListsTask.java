/*
 * Copies the current user's game-friends and other-friends lists, as held by the shared friends
 * manager, into the friends screen's game and other adapters through their set methods.
 */
package com.daldavel.hub.activity;

import com.daldavel.hub.api.resource.CurrentUser;
import com.daldavel.hub.internal.CSHubInternal;

final class LoadFriendListsTask implements Runnable {
	private ActivityFriends activity;

	LoadFriendListsTask(ActivityFriends parent) {
		this.activity = parent;
	}

	@Override
	public final void run() {
		CurrentUser currentUser = CSHubInternal.getInstance().getCurrentUser();
		activity.hub_lv_friend_game_adapter.set(currentUser.getFriendsManager().getFriendsOfGame());
		activity.hub_lv_friend_other_adapter.set(currentUser.getFriendsManager().getFriendsOfOther());
	}
}
