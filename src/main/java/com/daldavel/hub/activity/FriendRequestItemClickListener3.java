/*
 * On a row click, looks up the user at that position in the activity's request-to-you adapter and
 * opens that user's profile page, using the activity's parent as the context.
 */
package com.daldavel.hub.activity;

import android.view.View;
import android.widget.AdapterView;

import com.daldavel.hub.api.resource.User;
import com.daldavel.hub.api.ui.Dashboard;

final class FriendRequestItemClickListener3 implements AdapterView.OnItemClickListener {

	private ActivityFriends friendsActivity;
	
	FriendRequestItemClickListener3(ActivityFriends friendsActivity) {
		this.friendsActivity = friendsActivity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// If the lookup throws IndexOutOfBoundsException, the click is silently ignored and no
		// page opens.
		try {
			User user = friendsActivity.hub_lv_friend_request_to_you_adapter.getItem(position);
			Dashboard.startProfilePage(friendsActivity.getParent(), user);
		} catch(IndexOutOfBoundsException e) {}
	}
	
}
