/*
 * Refreshes the friends list and clears the loading flag. If a null reference is hit, the activity
 * is closed instead.
 */
package com.daldavel.hub.activity;

final class FinishLoadingRunnable implements Runnable
{
    private ActivityFriendsInfoProfileMoreFriends owner;
    
    FinishLoadingRunnable(ActivityFriendsInfoProfileMoreFriends owner)
    {
        this.owner = owner;
    }

    @Override
    public final void run()
    {
        try
        {
            owner.friendsAdapter.notifyDataSetChanged();
            // This stays true when the refresh throws, since the activity then finishes.
            owner.loading = false;
        }
        catch (NullPointerException e)
        {
            owner.finish();
        }
    }
}
