/*
 * Opens the profile page for the user in the tapped incoming friend request row, launched from the
 * parent activity.
 */
package com.daldavel.hub.activity;

import android.view.View;
import android.widget.AdapterView;

import com.daldavel.hub.api.resource.User;
import com.daldavel.hub.api.ui.Dashboard;

final class FriendRequestItemClickListener implements AdapterView.OnItemClickListener
{
    private ActivityFriends owner;
    
    FriendRequestItemClickListener(ActivityFriends owner)
    {
        this.owner = owner;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id)
    {
        // If getItem throws IndexOutOfBoundsException, the tap is ignored and no page opens.
        try
        {
            User user = this.owner.hub_lv_friend_request_to_me_adapter.getItem(position);
            Dashboard.startProfilePage(this.owner.getParent(), user);
            return;
        }
        catch (IndexOutOfBoundsException e) {}
    }
}
