/*
 * Receives a friend's profile and files the opponent into one of the current user's friend lists;
 * failed lookups are ignored.
 */
package com.daldavel.hub.api.async;

import com.daldavel.hub.api.asyncdelegate.AsyncDelegateFriendProfile;
import com.daldavel.hub.api.resource.CurrentUser;
import com.daldavel.hub.api.resource.GameItem;
import com.daldavel.hub.api.resource.User;

import java.util.ArrayList;

final class FriendProfileDelegate implements AsyncDelegateFriendProfile {
	private final CurrentUser user;
	
	FriendProfileDelegate(FriendRequestActionTask task, CurrentUser user) {
		this.user = user;
	}

	public void onFail(Object data, String errorCode, String errorMsg) { /* nothing to do! */ }
	public void onSuccess(User opponent, ArrayList<User> opponentFriends, int offset, ArrayList<GameItem> opponentGameList, int offset2) {
		// The constant-first equals keeps a null friendtype from throwing: "game_friends" goes to
		// the game list, and every other value, including null, goes to the other list.
		if ("game_friends".equals(opponent.friendtype)) {
			user.getFriendsManager().getFriendsOfGame().add(opponent);
		} else {
			user.getFriendsManager().getFriendsOfOther().add(opponent);
		}
	}
}
