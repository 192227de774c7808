/*
 * Opens the profile of the user tapped in the other-friends list, started from this activity
 * itself. A position outside the adapter's data, which getItem reports as
 * IndexOutOfBoundsException, is ignored.
 */
package com.daldavel.hub.activity;

import android.view.View;
import android.widget.AdapterView;

import com.daldavel.hub.api.resource.User;
import com.daldavel.hub.api.ui.Dashboard;

final class OtherOfMineItemClickListener implements AdapterView.OnItemClickListener {
    private ActivityFriendsOtherOfMine activity;

    OtherOfMineItemClickListener(ActivityFriendsOtherOfMine parent) {
        this.activity = parent;
    }


    @Override
    public void onItemClick(final AdapterView<?> parent, final View view,
        final int position, final long id) {
        try {
            final User selectedUser = activity.friendsAdapter.getItem(position);
            Dashboard.startProfilePage(activity, selectedUser);
        } catch (IndexOutOfBoundsException e) {
        }
    }

}
