/*
 * A Runnable that, when run, switches the row at the stored position of a friend-request adapter
 * to STATE_ADDED and passes the list view along so the adapter can redraw that row.
 */
package com.daldavel.hub.activity;

import android.widget.ListView;

final class ChangeStateAddedAltTask implements Runnable {

	private final FriendRequestListAdapter adapter;
	private final int position;
	private final ListView listView;
	
	ChangeStateAddedAltTask(FacebookFriendRequestActionListener fbActionListener, FriendRequestListAdapter adapter, int position, ListView listView) {
		this.adapter = adapter;
		this.position = position;
		this.listView = listView;
	}
	
	@Override
	public void run() {
		adapter.changeState(position, FriendRequestListViewAdapter.STATE_ADDED, listView);
	}

}
