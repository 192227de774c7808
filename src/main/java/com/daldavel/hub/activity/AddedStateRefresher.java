/*
 * Runnable that moves one row of a friend-request list adapter to the added state and redraws that
 * row in the given list view.
 */
package com.daldavel.hub.activity;

import android.widget.ListView;

final class AddedStateRefresher implements Runnable {
   private final FriendRequestListAdapter adapter;
   private final int position;
   private final ListView listView;

   /**
    * The listener argument is not stored; only the adapter, row position and list view are kept.
    */
   AddedStateRefresher(FacebookFriendRequestActionAsyncListener activity, FriendRequestListAdapter adapter, int position, ListView listView) {
      this.adapter = adapter;
      this.position = position;
      this.listView = listView;
   }

   public final void run() {
      this.adapter.changeState(this.position, FriendRequestListViewAdapter.STATE_ADDED, this.listView);
   }
}
