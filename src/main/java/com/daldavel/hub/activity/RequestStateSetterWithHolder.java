/*
 * Returns a row of the friends activity's request-to-me list to the request state and redraws it
 * in that list view.
 */
package com.daldavel.hub.activity;

final class RequestStateSetterWithHolder implements Runnable {
   private FriendRequestCancelTask holder;
   private final Integer position;

   RequestStateSetterWithHolder(FriendRequestCancelTask holder, Integer position) {
      this.holder = holder;
      this.position = position;
   }

   public final void run() {
      this.holder.friendsActivity.hub_lv_friend_request_to_me_adapter.changeState(this.position, FriendRequestListViewAdapter.STATE_REQUEST, this.holder.friendsActivity.requestToMeListView);
   }
}
