/*
 * Shows a fixed toast on the host's activity, then returns the given row of the requests-to-me
 * list to STATE_DENY_ACCEPT so that both choices are offered for that request again.
 */
package com.daldavel.hub.activity;

import com.daldavel.hub.internal.UIAssistance;

final class AcceptFailRunnable implements Runnable {

    private AcceptFriendRequestRunnable host;
    private final Integer               position;

    AcceptFailRunnable(AcceptFriendRequestRunnable holder, Integer position) {
        this.host = holder;
        this.position = position;
    }

    @Override
    public final void run() {
        UIAssistance.showToast(this.host.activity, "실패하였습니다.");
        // The position must index the requests-to-me adapter, and changeState also receives the
        // list view that holds that row.
        this.host.activity.hub_lv_friend_request_to_me_adapter.changeState(this.position,
                        FriendRequestListViewAdapter.STATE_DENY_ACCEPT, this.host.activity.requestToMeListView);
    }
}
