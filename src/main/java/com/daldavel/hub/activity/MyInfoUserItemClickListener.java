/*
 * Opens the profile page for the tapped friend in the my-info friends list, passing the activity's
 * parent as the context; exceptions from the lookup or the page start are caught and dropped.
 */
package com.daldavel.hub.activity;

import android.view.View;
import android.widget.AdapterView;

import com.daldavel.hub.api.resource.User;
import com.daldavel.hub.api.ui.Dashboard;

final class MyInfoUserItemClickListener implements AdapterView.OnItemClickListener {
	private ActivityMyInfoEx activity;

	MyInfoUserItemClickListener(ActivityMyInfoEx act) {
		activity = act;
	}

	public final void onItemClick(AdapterView<?> o, View v, int positon, long id) {
		try {
			User u = activity.friendsAdapter.getItem(positon);
			Dashboard.startProfilePage(activity.getParent(), u);
		} catch (Exception e) {
		}
	}
}
