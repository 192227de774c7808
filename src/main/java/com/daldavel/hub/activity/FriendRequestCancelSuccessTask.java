/*
 * Runs on the UI thread after a cancel action returns "100": it sets the row at the same position
 * of the to-you request list to STATE_REQUEST.
 */
package com.daldavel.hub.activity;

final class FriendRequestCancelSuccessTask implements Runnable {
   private CancelToYouTask holder;
   private final Integer position;

   FriendRequestCancelSuccessTask(CancelToYouTask holder, Integer position) {
      this.holder = holder;
      this.position = position;
   }

   public final void run() {
      this.holder.activity.hub_lv_friend_request_to_you_adapter.changeState(this.position, FriendRequestListViewAdapter.STATE_REQUEST, this.holder.activity.requestToYouListView);
   }
}
