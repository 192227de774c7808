/*
 * After a remembered login, reloads the user's friend list from the server and then signals the
 * hub.
 */
package com.daldavel.hub.api.async;

import com.daldavel.hub.activity.HubConstant;
import com.daldavel.hub.api.CSHubType;
import com.daldavel.hub.api.resource.CurrentUser;

final class RememberedLoginFriendListRefreshTask implements Runnable {
	private final CurrentUser user;

	RememberedLoginFriendListRefreshTask(LoginRememberTask task, CurrentUser user) {
		this.user = user;
	}

	public final void run() {
		user.getFriendsManager().setFriendsFromServer();
		// The callback runs only after setFriendsFromServer returns, so listeners see the
		// refreshed list.
		HubConstant.HubCallback(CSHubType.HubCommandType.HubCommandType_FriendList, 0);
	}
}
