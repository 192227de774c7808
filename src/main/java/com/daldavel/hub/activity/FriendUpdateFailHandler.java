package com.daldavel.hub.activity;

import com.daldavel.hub.api.resource.Resource;
import com.daldavel.hub.internal.UIAssistance;

/**
 * Runnable for a failed accept: shows the update-failure toast and puts the entry back into
 * STATE_DENY_ACCEPT.
 */
final class FriendUpdateFailHandler implements Runnable {
    // Fields ------------------------------------------------------------------
    private AcceptFriendRequestTask host;

    private final Integer userId;

    /**
     * <p>Class constructor.</p>
     *
     * @param		task	AcceptFriendRequestTask instance
     * @param		userId	position of the entry to reset
     */
    FriendUpdateFailHandler(AcceptFriendRequestTask task, final Integer userId) {
        this.host = task;
        this.userId = userId;
    }

    @Override
    public final void run() {
        UIAssistance.showToast(host.activity, host.activity
                .getString(Resource.R("R.string.HUB_FRIENDS_INFO_UPDATE_FAIL")));

        // userId is used as the list position; a null value throws on unboxing.
        host.activity.requestAdapter.changeState(userId.intValue(), FriendRequestListViewAdapter.STATE_DENY_ACCEPT, host.activity.requestListView);
    }

}// end of class FriendUpdateFailHandler
