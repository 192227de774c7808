/*
 * Shows the update-fail toast and puts the contact row back to STATE_REQUEST;
 * SendFriendRequestTask posts this task for any reply other than 100 or 300.
 */
package com.daldavel.hub.activity;

import com.daldavel.hub.api.resource.Resource;
import com.daldavel.hub.internal.UIAssistance;

final class FriendRequestFailUiTask implements Runnable {

    private SendFriendRequestTask host;
    private final Integer         position;

    FriendRequestFailUiTask(SendFriendRequestTask listener, Integer position) {
        this.host = listener;
        this.position = position;
    }

    @Override
    public final void run() {
        UIAssistance.showToast(this.host.activity, this.host.activity
                .getString(Resource.R("R.string.HUB_FRIENDS_INFO_UPDATE_FAIL")));
        // The position must still point to the same contact in contactsAdapter as when the request
        // was sent.
        this.host.activity.contactsAdapter.changeState(this.position,
                FriendRequestListViewAdapter.STATE_REQUEST,
                this.host.activity.contactsListView);
    }
}
