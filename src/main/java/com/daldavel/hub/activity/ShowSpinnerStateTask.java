/*
 * Puts the row at the captured position into STATE_SPINNER through the adapter, which is given the
 * list view to update; the activity argument goes unused.
 */
package com.daldavel.hub.activity;

import android.widget.ListView;

final class ShowSpinnerStateTask implements Runnable
{
	private final FriendRequestListAdapter adapter;
	private final int position;
	private final ListView listView;
	
	ShowSpinnerStateTask(ActivitySearchFriendsFacebook parent, FriendRequestListAdapter sourceAdapter, int sourcePosition, ListView sourceListView) {
		adapter = sourceAdapter;
		position = sourcePosition;
		listView = sourceListView;
	}
	
	public void run()
	{
		adapter.changeState(position, FriendRequestListViewAdapter.STATE_SPINNER, listView);
	}
}
