/*
 * Item click handler for a game's friend list that opens the tapped user's profile, starting from
 * this activity rather than its parent.
 */
package com.daldavel.hub.activity;

import android.view.View;
import android.widget.AdapterView;

import com.daldavel.hub.api.resource.User;
import com.daldavel.hub.api.ui.Dashboard;

final class GameFriendClickListener implements AdapterView.OnItemClickListener {

	GameFriendClickListener(final ActivityFriendsInfoGame activity) {
		this.activity = activity;
	}
	
	private ActivityFriendsInfoGame activity;
	
	@Override
	public final void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		
		// A position equal to the count lies one past the last item and is ignored. With 5
		// friends, positions 0 to 4 open a profile and position 5 does nothing.
		if (this.activity.friendsAdapter.getCount() != position) {
			
			final User item = this.activity.friendsAdapter.getItem(position);
			Dashboard.startProfilePage(this.activity, item);
		}
	}
}
