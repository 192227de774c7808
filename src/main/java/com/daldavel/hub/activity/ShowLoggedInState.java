/*
 * Opens the public avatar editor when HubConstant requests it, then tells the games and friends
 * adapters to redraw.
 */
package com.daldavel.hub.activity;

final class ShowLoggedInState implements Runnable
{
    private ActivityMyInfo owner;
    
    ShowLoggedInState(ActivityMyInfo owner)
    {
        this.owner = owner;
    }

    @Override
    public final void run()
    {
        if (HubConstant.isShowChangeAvatarActionSheet)
        {
            // The flag is cleared before the editor opens, so each request opens it only once.
            HubConstant.isShowChangeAvatarActionSheet = false;
            owner.clickEditPublicAvatar(owner.getWindow().getDecorView());
        }
        
        owner.gamesAdapter.notifyDataSetChanged();
        owner.friendsAdapter.notifyDataSetChanged();
    }
}
