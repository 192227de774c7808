/*
 * On run, puts one row of a friend-request adapter into STATE_SPINNER, using the adapter, position
 * and list view captured at construction; the activity argument is not stored.
 */
package com.daldavel.hub.activity;

import android.widget.ListView;

final class SetSpinnerStateTask implements Runnable {
	private final FriendRequestListAdapter adapter;
	private final int position;
	private final ListView listView;
	
	SetSpinnerStateTask(final ActivitySearchFriendsFacebook activity, final FriendRequestListAdapter adapter, final int position, final ListView listView) {
		this.adapter = adapter;
		this.position = position;
		this.listView = listView;
	}
	
	@Override
	public final void run() {
		adapter.changeState(position, FriendRequestListViewAdapter.STATE_SPINNER, listView);
	}
}
