package com.daldavel.hub.activity;

final class SpinnerStateRunnable2 implements Runnable {
    private ActivityFriends activity;
    private final Integer position;

    SpinnerStateRunnable2(ActivityFriends activity2, Integer position2) {
        this.activity = activity2;
        this.position = position2;
    }

    public final void run() {
        this.activity.hub_lv_friend_request_to_you_adapter.changeState(this.position.intValue(), FriendRequestListViewAdapter.STATE_SPINNER, this.activity.requestToYouListView);
    }
}
