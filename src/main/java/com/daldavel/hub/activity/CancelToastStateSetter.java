/*
 * Shows a fixed toast text on the friends activity, then moves the given request-to-me row to the
 * cancel state.
 */
package com.daldavel.hub.activity;

import com.daldavel.hub.internal.UIAssistance;

final class CancelToastStateSetter implements Runnable {
   private FriendRequestCancelTask holder;
   private final Integer position;

   CancelToastStateSetter(FriendRequestCancelTask holder, Integer position) {
      this.holder = holder;
      this.position = position;
   }

   public final void run() {
      UIAssistance.showToast(this.holder.friendsActivity, "실패하였습니다.");
      // Unlike the accept-side toast setter, which resets its row to request, this one leaves the
      // row in cancel.
      this.holder.friendsActivity.hub_lv_friend_request_to_me_adapter.changeState(this.position, FriendRequestListViewAdapter.STATE_CANCEL, this.holder.friendsActivity.requestToMeListView);
   }
}
