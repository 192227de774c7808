/*
 * Puts the request row at the given position back into the request state in the deny task's
 * activity, redrawing it within that activity's request list view.
 */
package com.daldavel.hub.activity;

final class RequestStateResetRunnable implements Runnable
{
    private DenyFriendRequestTask owner;
    private final Integer position;

    RequestStateResetRunnable(DenyFriendRequestTask owner, Integer position)
    {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void run()
    {
        owner.activity.requestAdapter.changeState(this.position.intValue(),
                FriendRequestListViewAdapter.STATE_REQUEST,
                owner.activity.requestListView);
    }
}
