/*
 * Opens the game page for a tapped row of the my-info games list, using the activity's parent as
 * the context.
 */
package com.daldavel.hub.activity;

import android.view.View;
import android.widget.AdapterView;

import com.daldavel.hub.api.resource.GameItem;
import com.daldavel.hub.api.ui.Dashboard;

final class MyInfoGameItemClickListener implements AdapterView.OnItemClickListener {
	private ActivityMyInfoEx activity;

	MyInfoGameItemClickListener(ActivityMyInfoEx act) {
		activity = act;
	}

	public final void onItemClick(AdapterView<?> o, View v, int positon, long id) {
		// Any exception from the adapter lookup or the page start, such as one from a position
		// outside the list, is caught and ignored, so a failed tap does nothing.
		try {
			GameItem g = activity.gamesAdapter.getItem(positon);
			Dashboard.startGamePage(activity.getParent(), g);
		} catch (Exception e) {
		}
	}
}
