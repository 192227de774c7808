/*
 * Logs a contact's e-mail and opens the invite-friends page for that address from the hub main
 * activity. The activity argument is ignored.
 */
package com.daldavel.hub.activity;

import com.daldavel.hub.api.resource.User;
import com.daldavel.hub.api.ui.Dashboard;
import com.daldavel.hub.internal.CSHubInternal;

final class InviteFriendTask implements Runnable {
	private final User user;

	InviteFriendTask(ActivitySearchFriendsDevice activity, User user) {
		this.user = user;
	}

	public final void run() {
		CSHubInternal.log("mj", "Invite : " + this.user.email);
		Dashboard.startInviteFriendsPage(CSHubInternal.getInstance().getMainActivity(), this.user.email);
	}
}
