package com.daldavel.hub.activity;

final class AddedStateSetter implements Runnable {
   private FriendRequestActionAsyncListener holder;
   private final Integer position;

   AddedStateSetter(FriendRequestActionAsyncListener holder, Integer position) {
      this.holder = holder;
      this.position = position;
   }

   public final void run() {
      this.holder.friendsActivity.hub_lv_friend_request_to_me_adapter.changeState(this.position, FriendRequestListViewAdapter.STATE_ADDED, this.holder.friendsActivity.requestListView);
      this.holder.friendsActivity.hub_lv_friend_game_adapter.notifyDataSetChanged();
   }
}
