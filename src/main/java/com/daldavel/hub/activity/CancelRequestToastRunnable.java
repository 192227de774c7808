/*
 * Shows the given message, then marks the outgoing request row at the given position as cancelled.
 */
package com.daldavel.hub.activity;

import com.daldavel.hub.internal.UIAssistance;

final class CancelRequestToastRunnable implements Runnable
{
    private FriendRequestActionCallback owner;
    private final String message;
    private final Integer position;
    
    CancelRequestToastRunnable(FriendRequestActionCallback owner, String message, Integer position)
    {
        this.owner = owner;
        this.message = message;
        this.position = position;
    }
    
    @Override
    public final void run()
    {
        // Any exception from either step is swallowed; because the toast comes first, it still
        // shows when the state change fails.
        try
        {
            UIAssistance.showToast(this.owner.activity, this.message);
            this.owner.activity.hub_lv_friend_request_to_you_adapter.changeState(this.position.intValue(), FriendRequestListViewAdapter.STATE_CANCEL, this.owner.activity.requestToYouListView);
        }
        catch (Exception e)
        {
        }
    }
}
