/*
 * Opens the profile page of the user tapped in the friends screen's request-to-me list. The user
 * is looked up in that adapter by the clicked position. The profile is started from the activity's
 * parent, the host activity this screen is embedded in.
 */
package com.daldavel.hub.activity;

import android.view.View;
import android.widget.AdapterView;

import com.daldavel.hub.api.resource.User;
import com.daldavel.hub.api.ui.Dashboard;
import com.daldavel.hub.internal.CSHubInternal;

final class RequestToMeItemClickListener implements AdapterView.OnItemClickListener {
	private ActivityFriends activity;
	
	RequestToMeItemClickListener(ActivityFriends parent) {
		this.activity = parent;
	}
	

	@Override
	public void onItemClick(final AdapterView<?> parent, final View view, 
        final int position, final long id) {
		CSHubInternal.log("mk", "hub_lv_friend_request_to_me with index : " + position);
		final User selectedUser = activity.hub_lv_friend_request_to_me_adapter.getItem(position);
    	Dashboard.startProfilePage(activity.getParent(), selectedUser);
	}

}
