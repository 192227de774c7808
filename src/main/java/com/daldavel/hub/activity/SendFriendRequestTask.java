/*
 * Sends a friend request for the contact at the given row and reports the outcome on the UI
 * thread. Reply code 100 moves the row to STATE_CANCEL, and code 300 leaves it unchanged. Any
 * other reply shows a failure toast and restores STATE_REQUEST.
 */
package com.daldavel.hub.activity;

import com.daldavel.hub.api.resource.CurrentUser;
import com.daldavel.hub.api.resource.User;
import com.daldavel.hub.rosemary.RosemaryType;
import com.daldavel.hub.rosemary.RosemaryWSFriend;

import java.util.HashMap;

final class SendFriendRequestTask implements Runnable {
    final ActivitySearchFriendsDeviceEx activity;

    private final CurrentUser  cu;
    private final Integer      position;

    SendFriendRequestTask(ActivitySearchFriendsDeviceEx listener, Integer position, CurrentUser cu) {
        this.activity = listener;
        this.position = position;
        this.cu = cu;
    }

    @Override
    public final void run() {
        // post data and check
        User u = activity.contactsAdapter.getItem(this.position);

        // The request source comes from the user's requestfrom value, converted through
        // RosemaryType.RequestFrom.getEnum.
        HashMap<String, String> result = new RosemaryWSFriend()
                .friendRequest(this.cu, u.uid,
                        RosemaryType.RequestFrom.getEnum(u.requestfrom));

        if (result.containsKey("result") && result.get("result").equals("100")) {
            // success
            this.activity.runOnUiThread(new FriendRequestSentUiTask(this, this.position));
        } else if (result.containsKey("result") && result.get("result").equals("300")) {
            // result 300: the row is left as it is
        } else {
            // error
            this.activity.runOnUiThread(new FriendRequestFailUiTask(this,
                            this.position));
        }
    }
}
