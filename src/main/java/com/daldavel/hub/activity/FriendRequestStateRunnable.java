/*
 * Sets the contacts row at the given position to the request state, reaching the activity through
 * the FriendRequestTask holder.
 */
package com.daldavel.hub.activity;

final class FriendRequestStateRunnable implements Runnable {
    private FriendRequestTask holder;
    private final Integer position;

    FriendRequestStateRunnable(FriendRequestTask task, Integer position) {
        this.holder = task;
        this.position = position;
    }

    public final void run() {
        this.holder.activity.contactsAdapter.changeState(this.position.intValue(), FriendRequestListViewAdapter.STATE_REQUEST, this.holder.activity.contactsListView);
    }
}
