package com.daldavel.hub.api.async;

import com.daldavel.hub.activity.HubConstant;
import com.daldavel.hub.api.CSHubType;
import com.daldavel.hub.api.resource.CurrentUser;

final class FriendListRefreshTask2 implements Runnable {
	private final CurrentUser user;

	FriendListRefreshTask2(LoginRememberTask task, CurrentUser user) {
		this.user = user;
	}

	public final void run() {
		user.getFriendsManager().setFriendsFromServer();
		HubConstant.HubCallback(CSHubType.HubCommandType.HubCommandType_FriendList, 0);
	}
}
