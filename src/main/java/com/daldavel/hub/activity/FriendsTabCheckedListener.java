/*
 * Reacts to the friends screen's tab radio group, but only when a user is logged in. The first
 * button shows the friends tab, and the second shows the requests tab and reloads the request
 * list. When logged out, or for any other id, nothing happens beyond the log line.
 */
package com.daldavel.hub.activity;

import android.widget.RadioGroup;

import com.daldavel.hub.api.resource.Resource;
import com.daldavel.hub.internal.CSHubInternal;

final class FriendsTabCheckedListener implements RadioGroup.OnCheckedChangeListener {
    final ActivityFriends activity;

    FriendsTabCheckedListener(final ActivityFriends activity) {
        this.activity = activity;
    }


    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        CSHubInternal.log("mj", "onCheckedChanged Radio id is " + this.activity.friendTypeGroup.getCheckedRadioButtonId());
        if (CSHubInternal.getInstance().isUserLoggedIn()) {
            if (checkedId == Resource.R("R.id.hub_friend_1")) {
                activity.runOnUiThread(new ShowFriendsTab(this));
                    // This block only turns refreshPending from false to true; a true value is
                    // left as it is.
                    if (!activity.refreshPending) {
                    activity.refreshPending = !activity.refreshPending;
                }
            } else if (checkedId == Resource.R("R.id.hub_friend_2")) {
                activity.runOnUiThread(new ShowRequestsTab(this));
                    // The request list load is started here, straight after the tab switch is
                    // handed to runOnUiThread.
                    ActivityFriends.loadFriendRequestList(activity);
            }
        }
    }
}
