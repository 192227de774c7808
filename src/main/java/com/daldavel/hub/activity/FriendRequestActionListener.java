/*
 * Maps each outcome of a friend request action for one row of a friend-request list to a new row
 * state, applied on the host activity's UI thread. Already accepted sets the row to added, already
 * cancelled sets it back to request, and failure sets it to cancel. Success goes through a
 * separate task that also receives this listener.
 */
package com.daldavel.hub.activity;

import android.widget.ListView;

import com.daldavel.hub.api.CSHubType;
import com.daldavel.hub.api.asyncdelegate.AsyncDelegateFriendRequestAction;

final class FriendRequestActionListener implements AsyncDelegateFriendRequestAction {
   private ActivitySearchFriendsFacebook activity;
   private final FriendRequestListAdapter friendsAdapter;
   private final int position;
   private final ListView listView;

   /**
    * Adapter, position and list view are fixed at creation, so each listener instance serves
    * exactly one row.
    */
   FriendRequestActionListener(ActivitySearchFriendsFacebook activity, FriendRequestListAdapter adapter, int position, ListView listView) {
      this.activity = activity;
      this.friendsAdapter = adapter;
      this.position = position;
      this.listView = listView;
   }

   public final void onAlreadyAcceptBeforeCancel(String userId, CSHubType.HubFriendRequestActionType actionType, String message) {
      this.activity.hostActivity.runOnUiThread(new AdapterStateTask(this.friendsAdapter, this.position, FriendRequestListViewAdapter.STATE_ADDED, this.listView));
   }

   public final void onAlreadyCancelBeforeAccept(String userId, CSHubType.HubFriendRequestActionType actionType, String message, String detail) {
      this.activity.hostActivity.runOnUiThread(new AdapterStateTask(this.friendsAdapter, this.position, FriendRequestListViewAdapter.STATE_REQUEST, this.listView));
   }

   /**
    * The error object, code and message are not used; any failure ends in the cancel state.
    */
   public final void onFail(Object error, String code, String message) {
      this.activity.hostActivity.runOnUiThread(new AdapterStateTask(this.friendsAdapter, this.position, FriendRequestListViewAdapter.STATE_CANCEL, this.listView));
   }

   public final void onSuccess(String userId, CSHubType.HubFriendRequestActionType actionType) {
      this.activity.hostActivity.runOnUiThread(new FriendRequestStateTask(this, this.friendsAdapter, this.position, this.listView));
   }
}
