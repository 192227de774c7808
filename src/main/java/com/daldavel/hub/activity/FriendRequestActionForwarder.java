/*
 * Receives the outcome of a friend request action and turns each outcome into a different
 * runnable. Each runnable is posted on the holder activity's UI thread, so view changes run there
 * whichever thread the callback arrives on.
 */
package com.daldavel.hub.activity;

import com.daldavel.hub.api.CSHubType;
import com.daldavel.hub.api.asyncdelegate.AsyncDelegateFriendRequestAction;

final class FriendRequestActionForwarder implements AsyncDelegateFriendRequestAction {
   final DeleteFriendClickListener holder;

   FriendRequestActionForwarder(DeleteFriendClickListener holder) {
      this.holder = holder;
   }

   public final void onAlreadyAcceptBeforeCancel(String userId, CSHubType.HubFriendRequestActionType actionType, String message) {
      this.holder.activity.runOnUiThread(new ShowSecondPanelDelayedTask(this));
   }

   public final void onAlreadyCancelBeforeAccept(String userId, CSHubType.HubFriendRequestActionType actionType, String message, String detail) {
      this.holder.activity.runOnUiThread(new ShowSecondPanelTask(this));
   }

   /**
    * Only the failure branch forwards anything, its message; the error and code are dropped, as
    * are the arguments of the other callbacks.
    */
   public final void onFail(Object error, String code, String message) {
      this.holder.activity.runOnUiThread(new ShowToastAndPanelTask(this, message));
   }

   public final void onSuccess(String userId, CSHubType.HubFriendRequestActionType actionType) {
      this.holder.activity.runOnUiThread(new ShowFirstPanelTask(this));
   }
}
