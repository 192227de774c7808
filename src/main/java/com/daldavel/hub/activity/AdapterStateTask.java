/*
 * Wraps one changeState call on a request-list adapter as a Runnable, fixing the row position,
 * target state and list when it is built so the change can run later, for example on the UI
 * thread.
 */
package com.daldavel.hub.activity;

import android.widget.ListView;

/**
 * Puts one row of a request list into the given state.
 */
final class AdapterStateTask implements Runnable {
	private final FriendRequestListViewAdapter adapter;
	private final int position;
	private final int state;
	private final ListView listView;

	AdapterStateTask(FriendRequestListViewAdapter adapter, int position, int state, ListView listView) {
		this.adapter = adapter;
		this.position = position;
		this.state = state;
		this.listView = listView;
	}

	public final void run() {
		adapter.changeState(position, state, listView);
	}
}
