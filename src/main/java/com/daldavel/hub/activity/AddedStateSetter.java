/*
 * Marks a row of the friends activity's request-to-me list as added, then notifies the game list
 * adapter so it redraws.
 */
package com.daldavel.hub.activity;

final class AddedStateSetter implements Runnable {
   private FriendRequestAcceptTask holder;
   private final Integer position;

   AddedStateSetter(FriendRequestAcceptTask holder, Integer position) {
      this.holder = holder;
      this.position = position;
   }

   public final void run() {
      // Adapters and list view are read through the holder when run, so they must already be set
      // on the friends activity.
      this.holder.friendsActivity.hub_lv_friend_request_to_me_adapter.changeState(this.position, FriendRequestListViewAdapter.STATE_ADDED, this.holder.friendsActivity.requestToMeListView);
      this.holder.friendsActivity.hub_lv_friend_game_adapter.notifyDataSetChanged();
   }
}
