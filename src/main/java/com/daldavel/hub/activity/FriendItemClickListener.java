/*
 * Opens the profile page of the tapped user in the game friends list.
 */
package com.daldavel.hub.activity;

import android.view.View;
import android.widget.AdapterView;

import com.daldavel.hub.api.resource.User;
import com.daldavel.hub.api.ui.Dashboard;

final class FriendItemClickListener implements AdapterView.OnItemClickListener
{
	private ActivityFriendsGameOfMine activity;
	
	FriendItemClickListener(ActivityFriendsGameOfMine parent) {
		activity = parent;
	}
	
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		// The position from the list view counts any header rows, and here it is used straight as
		// the adapter index.
		User user = activity.adapter.getItem(position);
		Dashboard.startProfilePage(activity, user);
	}
}
