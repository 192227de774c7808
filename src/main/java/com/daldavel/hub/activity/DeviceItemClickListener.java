/*
 * Row tap handler for the device-contacts list that opens the profile page of the tapped user,
 * with the search activity itself as the launching context.
 */
package com.daldavel.hub.activity;

import android.view.View;
import android.widget.AdapterView;

import com.daldavel.hub.api.resource.User;
import com.daldavel.hub.api.ui.Dashboard;

final class DeviceItemClickListener implements AdapterView.OnItemClickListener {
	private ActivitySearchFriendsDevice activity;

	DeviceItemClickListener(ActivitySearchFriendsDevice activity) {
		this.activity = activity;
	}

	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The list position is used directly as an index into requestAdapter.
		User user = this.activity.requestAdapter.getItem(position);
		Dashboard.startProfilePage(this.activity, user);
	}
}
