/*
 * Opens the profile page for the contact in the clicked row, but only when that user has a uid.
 */
package com.daldavel.hub.activity;

import android.view.View;
import android.widget.AdapterView;

import com.daldavel.hub.api.resource.User;
import com.daldavel.hub.api.ui.Dashboard;

final class SearchFriendsItemClickListener implements AdapterView.OnItemClickListener {

    private ActivitySearchFriendsDeviceEx activity;
    
    SearchFriendsItemClickListener(ActivitySearchFriendsDeviceEx activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long arg3) {

        try {
            User u = activity.contactsAdapter.getItem(position);
            // A row with a null uid is skipped. An out-of-range position throws
            // IndexOutOfBoundsException, which is caught and ignored.
            if (u.uid != null && u.uid != "") {
                Dashboard.startProfilePage(this.activity, u);
            }
        } catch (IndexOutOfBoundsException e) {
            
        }
    }
}
