/*
 * Opens the profile page of the user tapped in the more-friends list, started from that list's
 * activity.
 */
package com.daldavel.hub.activity;

import android.view.View;
import android.widget.AdapterView;

import com.daldavel.hub.api.resource.User;
import com.daldavel.hub.api.ui.Dashboard;

final class FriendsMoreFriendsItemClickListener implements AdapterView.OnItemClickListener {

    private ActivityFriendsInfoProfileMoreFriends friends;
    
    FriendsMoreFriendsItemClickListener(ActivityFriendsInfoProfileMoreFriends friends) {
        this.friends = friends;
    }
    
    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // A tap at the position equal to the adapter's count, one past its last item, opens
        // nothing.
        if(this.friends.friendsAdapter.getCount() != position)
        {
            User user = this.friends.friendsAdapter.getItem(position);
            Dashboard.startProfilePage(friends, user);
        }
    }
    
}
