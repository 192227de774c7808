/*
 * Shows a fixed toast text, then returns the outgoing request row at the given position to the
 * request state.
 */
package com.daldavel.hub.activity;

import com.daldavel.hub.internal.UIAssistance;

final class FailedRequestStateRunnable implements Runnable
{
    private FriendRequestSendRunnable owner;
    private final Integer position;
    
    FailedRequestStateRunnable(FriendRequestSendRunnable owner, Integer position)
    {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void run()
    {
        UIAssistance.showToast(this.owner.activity, "\uc2e4\ud328\ud558\uc600\uc2b5\ub2c8\ub2e4.");
        // The position is unboxed here, so a null Integer throws before the row is redrawn within
        // requestToYouListView.
        this.owner.activity.hub_lv_friend_request_to_you_adapter.changeState(position.intValue(),
            FriendRequestListViewAdapter.STATE_REQUEST,
            this.owner.activity.requestToYouListView);
    }
}
