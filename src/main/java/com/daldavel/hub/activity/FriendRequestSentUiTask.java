/*
 * SendFriendRequestTask posts this task when the reply code is 100; it switches the contact row to
 * STATE_CANCEL, the same state FriendGameAdapterHolder gives users whose status is request.
 */
package com.daldavel.hub.activity;

final class FriendRequestSentUiTask implements Runnable {

    private SendFriendRequestTask host;
    private final Integer         position;

    FriendRequestSentUiTask(SendFriendRequestTask listener, Integer position) {
        this.host = listener;
        this.position = position;
    }

    @Override
    public final void run() {
        this.host.activity.contactsAdapter.changeState(this.position,
                FriendRequestListViewAdapter.STATE_CANCEL,
                this.host.activity.contactsListView);
    }
}
