package com.daldavel.hub.activity;

final class FriendRequestStateRunnable implements Runnable {
    private FriendRequestTask holder;
    private final Integer position;

    FriendRequestStateRunnable(FriendRequestTask task, Integer position2) {
        this.holder = task;
        this.position = position2;
    }

    public final void run() {
        this.holder.activity.contactsAdapter.changeState(this.position.intValue(), FriendRequestListViewAdapter.STATE_REQUEST, this.holder.activity.contactsListView);
    }
}
