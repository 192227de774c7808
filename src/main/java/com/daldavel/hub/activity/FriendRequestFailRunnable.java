/*
 * Shows a toast built from the HUB_FRIENDS_INFO_UPDATE_FAIL string. It then sets the contacts row
 * at the given position back to the cancel state, passing the contacts list view so the adapter
 * can redraw it.
 */
package com.daldavel.hub.activity;

import com.daldavel.hub.api.resource.Resource;
import com.daldavel.hub.internal.UIAssistance;

final class FriendRequestFailRunnable implements Runnable {
    private FriendRequestTask holder;
    private final Integer position;

    FriendRequestFailRunnable(FriendRequestTask mholder, Integer position) {
        this.holder = mholder;
        this.position = position;
    }

    public final void run() {
        UIAssistance.showToast(this.holder.activity, this.holder.activity.getString(Resource.R("R.string.HUB_FRIENDS_INFO_UPDATE_FAIL")));
        this.holder.activity.contactsAdapter.changeState(this.position.intValue(), FriendRequestListViewAdapter.STATE_CANCEL, this.holder.activity.contactsListView);
    }
}
