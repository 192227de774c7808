/*
 * Opens the profile page of the friend tapped in the my-info friends list, starting it from the
 * my-info screen's parent activity rather than the screen itself.
 */
package com.daldavel.hub.activity;

import android.view.View;
import android.widget.AdapterView;

import com.daldavel.hub.api.resource.User;
import com.daldavel.hub.api.ui.Dashboard;

final class MyInfoItemClickListener implements AdapterView.OnItemClickListener {

    private ActivityMyInfo info;
    
    MyInfoItemClickListener(ActivityMyInfo info) {
        this.info = info;
    }
    
    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        User user = info.friendsAdapter.getItem(position);
        Dashboard.startProfilePage(info.getParent(), user);
    }
}
