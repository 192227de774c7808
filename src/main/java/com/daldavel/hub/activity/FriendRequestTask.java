/*
 * Takes the user at a list position from the device-contacts adapter and sends a
 * friendRequestAction with the action "cancel" for that uid. Depending on the reply, it posts a
 * state runnable or a failure runnable to the UI thread.
 */
package com.daldavel.hub.activity;

import com.daldavel.hub.api.resource.CurrentUser;
import com.daldavel.hub.api.resource.User;
import com.daldavel.hub.rosemary.RosemaryWSFriend;

import java.util.HashMap;

final class FriendRequestTask implements Runnable {

    final ActivitySearchFriendsDeviceEx activity;

    private final CurrentUser  cu;
    private final Integer      position;

    FriendRequestTask(ActivitySearchFriendsDeviceEx listener, Integer position,
                    CurrentUser cu) {
        this.activity = listener;
        this.position = position;
        this.cu = cu;
    }

    @Override
    public final void run() {

        // post data and check
        User u = activity.contactsAdapter.getItem(this.position);
        HashMap<String, String> result = new RosemaryWSFriend()
                        .friendRequestAction(this.cu, u.uid, "cancel");

        // Success requires a "result" key equal to "100"; a missing key or any other code goes to
        // FriendRequestFailRunnable with the same position.
        if (result.containsKey("result") && result.get("result").equals("100")) {
            // success
            this.activity.runOnUiThread(new FriendRequestStateRunnable(this, this.position));
        } else {
            // error
            this.activity.runOnUiThread(new FriendRequestFailRunnable(this, this.position));
        }
    }
}
