/*
 * Sets the row at a position of a FriendRequestListAdapter to the request state, redrawing it
 * through the given list view. The FacebookFriendRequestCallback constructor argument is accepted
 * but not kept.
 */
package com.daldavel.hub.activity;

import android.widget.ListView;

final class ListItemRequestRunnable implements Runnable {
    private final FriendRequestListAdapter adapter;
    private final int position;
    private final ListView listView;

    ListItemRequestRunnable(FacebookFriendRequestCallback friendRequestCallback4, FriendRequestListAdapter adapter, int position, ListView listView) {
        this.adapter = adapter;
        this.position = position;
        this.listView = listView;
    }
    
    public final void run() {
        adapter.changeState(position, FriendRequestListViewAdapter.STATE_REQUEST, listView);
    }
}
