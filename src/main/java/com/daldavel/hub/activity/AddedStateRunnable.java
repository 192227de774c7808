/*
 * Marks the outgoing friend request row at the given position as added, then tells the game
 * friends adapter to redraw.
 */
package com.daldavel.hub.activity;

final class AddedStateRunnable implements Runnable
{
    private FriendRequestSendRunnable owner;
    private final Integer position;
    
    
    AddedStateRunnable(FriendRequestSendRunnable owner, Integer position)
    {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void run()
    {
        this.owner.activity.hub_lv_friend_request_to_you_adapter.changeState(position
                .intValue(), FriendRequestListViewAdapter.STATE_ADDED,
                this.owner.activity.requestToYouListView);

        // This is a different adapter from the one changed above, so the game friends list
        // refreshes as well as the request row.
        this.owner.activity.hub_lv_friend_game_adapter.notifyDataSetChanged();
    }
}
