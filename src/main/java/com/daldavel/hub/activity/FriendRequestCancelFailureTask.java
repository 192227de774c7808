/*
 * Runs on the UI thread after a cancel action fails: it shows a fixed failure toast and sets the
 * row at the same position of the to-you request list to STATE_CANCEL.
 */
package com.daldavel.hub.activity;

import com.daldavel.hub.internal.UIAssistance;

final class FriendRequestCancelFailureTask implements Runnable {
   private CancelToYouTask holder;
   private final Integer position;

   FriendRequestCancelFailureTask(CancelToYouTask holder, Integer position) {
      this.holder = holder;
      this.position = position;
   }

   public final void run() {
      UIAssistance.showToast(this.holder.activity, "실패하였습니다.");
      this.holder.activity.hub_lv_friend_request_to_you_adapter.changeState(this.position, FriendRequestListViewAdapter.STATE_CANCEL, this.holder.activity.requestToYouListView);
   }
}
