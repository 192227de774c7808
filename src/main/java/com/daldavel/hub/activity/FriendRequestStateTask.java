/*
 * Runnable that puts one row of a friend-request adapter back into the request state, passing
 * along the list view it was given. The listener argument is not kept.
 */
package com.daldavel.hub.activity;

import android.widget.ListView;

final class FriendRequestStateTask implements Runnable {
    private final FriendRequestListAdapter adapter;
    private final int position;
    private final ListView listView;

    FriendRequestStateTask(FriendRequestActionListener listener, FriendRequestListAdapter adapter, int position, ListView listView) {
        this.adapter = adapter;
        this.position = position;
        this.listView = listView;
    }

    @Override
    public final void run() {
        this.adapter.changeState(this.position, FriendRequestListViewAdapter.STATE_REQUEST, this.listView);
    }
}
