package com.daldavel.hub.api.async;

import com.daldavel.hub.activity.HubConstant;
import com.daldavel.hub.api.CSHubType;
import com.daldavel.hub.api.resource.CurrentUser;

/*
 * Reloads the friend list from the server after a login and notifies the hub.
 */
final class FriendListRefreshAfterLoginTask implements Runnable {

	private final CurrentUser user;
	
	/**
	 * loginTask is not kept. Only the user is stored.
	 */
	FriendListRefreshAfterLoginTask(final LoginTask loginTask, final CurrentUser user ) {
		this.user = user;
	}
	
	public final void run() {
		
		// LoginTask starts this on its own thread. The hub gets the FriendList callback with 0
		// only after the server list is loaded.
		user.getFriendsManager().setFriendsFromServer();
		
		HubConstant.HubCallback(CSHubType.HubCommandType.HubCommandType_FriendList, 0);
	}
}
