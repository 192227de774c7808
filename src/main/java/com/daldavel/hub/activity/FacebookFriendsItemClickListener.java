/*
 * Opens the profile page of the user in the clicked row, taking that user from the activity's
 * requestAdapter at the click position.
 */
package com.daldavel.hub.activity;

import android.view.View;
import android.widget.AdapterView;

import com.daldavel.hub.api.resource.User;
import com.daldavel.hub.api.ui.Dashboard;

final class FacebookFriendsItemClickListener implements AdapterView.OnItemClickListener {

    private ActivitySearchFriendsFacebook activity;
    
    
    FacebookFriendsItemClickListener(ActivitySearchFriendsFacebook activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        User u = this.activity.requestAdapter.getItem(position);
        // Unlike SearchFriendsItemClickListener, no uid check is made before the profile page
        // opens.
        Dashboard.startProfilePage(this.activity, u);
    }

}
