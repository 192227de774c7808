/*
 * Item click handler that takes the tapped user from the activity's other-friends adapter and
 * opens that user's profile, starting from the parent activity.
 */
package com.daldavel.hub.activity;

import android.view.View;
import android.widget.AdapterView;

import com.daldavel.hub.api.resource.User;
import com.daldavel.hub.api.ui.Dashboard;

final class FriendOtherItemClickListener implements AdapterView.OnItemClickListener {

	FriendOtherItemClickListener(final ActivityFriends p_activity) {
		this.activity = p_activity;
	}

	private ActivityFriends activity;

	@Override
	public final void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		// A position outside the adapter's data throws IndexOutOfBoundsException, which is caught
		// with nothing done, so that tap has no effect.
		try {
			final User user = this.activity.hub_lv_friend_other_adapter.getItem(position);
			Dashboard.startProfilePage(this.activity.getParent(), user);
		} catch (IndexOutOfBoundsException e) {
		}
	}
}
