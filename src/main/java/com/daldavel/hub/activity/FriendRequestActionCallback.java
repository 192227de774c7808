/*
 * Receives the outcome of an asynchronous friend-request action and turns each outcome into a
 * runnable posted to the activity's UI thread for the same list position. Success, failure and the
 * onAlreadyCancelBeforeAccept case each get their own runnable; the already-accepted case does
 * nothing.
 */
package com.daldavel.hub.activity;

import com.daldavel.hub.api.CSHubType;
import com.daldavel.hub.api.asyncdelegate.AsyncDelegateFriendRequestAction;

final class FriendRequestActionCallback implements AsyncDelegateFriendRequestAction {
    final ActivityFriends activity;
    private final Integer position;

    FriendRequestActionCallback(ActivityFriends activity, Integer position) {
        this.activity = activity;
        this.position = position;
    }

    public final void onSuccess(String strUID, CSHubType.HubFriendRequestActionType hubFriendRequestActionType) {
        this.activity.runOnUiThread(new RequestStateRunnable(this, this.position));
    }

    /**
     * Only the error text is forwarded; the sender and the code are not used.
     */
    public final void onFail(Object sender, String code, String error) {
        this.activity.runOnUiThread(new CancelRequestToastTaskRunnable(this, error, this.position));
    }

    /**
     * The receiver's nickname is passed along so the runnable can name that user.
     */
    public final void onAlreadyCancelBeforeAccept(String senderUID, CSHubType.HubFriendRequestActionType hubFriendRequestActionType, String receiverUID, String receiverNickName) {
        this.activity.runOnUiThread(new CancelRequestToastRunnable(this, receiverNickName, this.position));
    }

    /**
     * Left empty, so this outcome changes no row and shows nothing.
     */
    public final void onAlreadyAcceptBeforeCancel(String senderUID, CSHubType.HubFriendRequestActionType hubFriendRequestActionType, String receiverNickName) {
    }
}
