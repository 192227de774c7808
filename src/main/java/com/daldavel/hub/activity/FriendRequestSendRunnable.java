/*
 * Sends a friend request on the calling thread to the user at a position of the request-to-you
 * list. It then posts that row's next state to the activity's UI thread. The request origin comes
 * from the user's requestfrom field, converted by RosemaryType.RequestFrom.getEnum.
 */
package com.daldavel.hub.activity;

import com.daldavel.hub.api.resource.CurrentUser;
import com.daldavel.hub.api.resource.User;
import com.daldavel.hub.rosemary.RosemaryType;
import com.daldavel.hub.rosemary.RosemaryWSFriend;

import java.util.HashMap;

final class FriendRequestSendRunnable implements Runnable {
    final ActivityFriends activity;
    private final Integer position;
    private final CurrentUser user;

    FriendRequestSendRunnable(ActivityFriends activityFriends, Integer num, CurrentUser currentUser) {
        this.activity = activityFriends;
        this.position = num;
        this.user = currentUser;
    }

    public final void run() {
        // The item is final because the anonymous runnable in the "300" branch captures it.
        final User item = this.activity.hub_lv_friend_request_to_you_adapter.getItem(this.position.intValue());
        HashMap<String, String> response = new RosemaryWSFriend().friendRequest(this.user, item.uid, RosemaryType.RequestFrom.getEnum(item.requestfrom));
        // A "result" of "100" moves the row to the cancel state.
        if (response.containsKey("result") && response.get("result").equals("100")) {
            this.activity.runOnUiThread(new ChangeCancelStateRunnable(this, this.position));
        } else if (response.containsKey("result") && response.get("result").equals("300")) {
            this.activity.runOnUiThread(new Runnable() {
                public void run() {
                    FriendRequestSendRunnable.this.activity.hub_lv_friend_game_adapter.add(0, item);
                }
            });
            this.activity.runOnUiThread(new AddedStateRunnable(this, this.position));
        } else {
            this.activity.runOnUiThread(new FailedRequestStateRunnable(this, this.position));
        }
    }
}
