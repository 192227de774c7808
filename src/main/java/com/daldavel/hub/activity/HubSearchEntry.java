/*
 * Menu entry for ActivitySearchFriends that shows the hub search icon and label, both looked up by
 * name through Resource.R. When run, it opens ActivitySearchFriendsHub.
 */
package com.daldavel.hub.activity;

import android.content.Context;
import android.content.Intent;

import com.daldavel.hub.api.resource.Resource;
import com.daldavel.hub.internal.CSHubInternal;

final class HubSearchEntry implements ActivitySearchFriends.Entry {
	private ActivitySearchFriends activity;
	
	HubSearchEntry(final ActivitySearchFriends activity) {
		this.activity = activity;
	}
	
	@Override
	public final int getIconWithDrawableResourceId() {
		return Resource.R("R.drawable.hub_find_icon_hub");
	}

	@Override
	public final String getNameWithString() {
		return activity.getResources().getString(Resource.R("R.string.HUB_FINDFRIENDS_MENU_SEARCH_DALDAVEL_HUB"));
	}

	@Override
	public final void run() {
		// The main activity serves as the intent's context, while the launch itself goes through
		// the search activity.
		Context context = CSHubInternal.getInstance().getMainActivity();
		Intent intent = new Intent (context, ActivitySearchFriendsHub.class);
		activity.startActivity(intent);
	}
}
