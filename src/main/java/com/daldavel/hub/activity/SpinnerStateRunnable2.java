/*
 * Puts the row at the given position of the request-to-you adapter into the spinner state. That is
 * the same list FriendRequestSendRunnable sends from, and the row is redrawn through
 * requestToYouListView.
 */
package com.daldavel.hub.activity;

final class SpinnerStateRunnable2 implements Runnable {
    private ActivityFriends activity;
    private final Integer position;

    SpinnerStateRunnable2(ActivityFriends activity, Integer position) {
        this.activity = activity;
        this.position = position;
    }

    public final void run() {
        this.activity.hub_lv_friend_request_to_you_adapter.changeState(this.position.intValue(), FriendRequestListViewAdapter.STATE_SPINNER, this.activity.requestToYouListView);
    }
}
