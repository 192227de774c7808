/*
 * Switches the given contact row to STATE_SPINNER; the position must index contactsAdapter, and
 * changeState also receives contactsListView.
 */
package com.daldavel.hub.activity;

final class SearchSpinnerRunnable implements Runnable {

    private ActivitySearchFriendsDeviceEx activity;
    private final Integer          position;


    SearchSpinnerRunnable(ActivitySearchFriendsDeviceEx activity, Integer position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final void run() {
        this.activity.contactsAdapter.changeState(this.position, FriendRequestListViewAdapter.STATE_SPINNER, this.activity.contactsListView);
    }
}
