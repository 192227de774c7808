/*
 * Reports a failed update with the friends-info failure message, then sets the request row at the
 * given position to the deny-accept state.
 */
package com.daldavel.hub.activity;

import com.daldavel.hub.api.resource.Resource;
import com.daldavel.hub.internal.UIAssistance;

final class DenyAcceptFailRunnable implements Runnable
{
    private DenyFriendRequestTask owner;
    private final Integer position;

    DenyAcceptFailRunnable(DenyFriendRequestTask owner, Integer position)
    {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void run()
    {
        UIAssistance.showToast(owner.activity,
                owner.activity.getString(Resource
                        .R("R.string.HUB_FRIENDS_INFO_UPDATE_FAIL")));

        // This uses the owner activity's requestAdapter and requestListView, not the
        // outgoing-request adapter used by the send runnables.
        owner.activity.requestAdapter.changeState(this.position.intValue(),
                FriendRequestListViewAdapter.STATE_DENY_ACCEPT,
                owner.activity.requestListView);
    }
}
