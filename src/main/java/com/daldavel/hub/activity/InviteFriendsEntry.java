/*
 * Menu entry for ActivitySearchFriends that offers friend invitations. Its icon and label come
 * from Resource.R name lookups, and running it opens the invite page through Dashboard.
 */
package com.daldavel.hub.activity;

import android.app.Activity;

import com.daldavel.hub.api.resource.Resource;
import com.daldavel.hub.api.ui.Dashboard;
import com.daldavel.hub.internal.CSHubInternal;

final class InviteFriendsEntry implements ActivitySearchFriends.Entry {
	private ActivitySearchFriends activity;
	
	InviteFriendsEntry(final ActivitySearchFriends activity) {
		this.activity = activity;
	}
	
	@Override
	public final int getIconWithDrawableResourceId() {
		return Resource.R("R.drawable.hub_find_icon_mail");
	}

	@Override
	public final String getNameWithString() {
		return activity.getResources().getString(Resource.R("R.string.HUB_FINDFRIENDS_MENU_INVITE_FRIENDS"));
	}

	@Override
	public final void run() {
		Activity context = CSHubInternal.getInstance().getMainActivity();
		// Launches from the hub's main activity, not from the search activity that owns this
		// entry.
		Dashboard.startInviteFriendsPage(context, "");
	}
}
