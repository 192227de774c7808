/*
 * Background job that cancels a friend request for one row of the hub search list, then posts the
 * matching row update to the UI thread.
 */
package com.daldavel.hub.activity;

import com.daldavel.hub.api.resource.CurrentUser;
import com.daldavel.hub.api.resource.User;
import com.daldavel.hub.rosemary.RosemaryWSFriend;

import java.util.HashMap;

final class HubCancelRequestTask
  implements Runnable
{
  final ActivitySearchFriendsHub activity;
  private final Integer position;
  private final CurrentUser currentUser;

  HubCancelRequestTask(ActivitySearchFriendsHub activity, Integer position, CurrentUser currentUser)
  {
    this.activity = activity;
    this.position = position;
    this.currentUser = currentUser;
  }

  public final void run()
  {
    User user = this.activity.requestAdapter.getItem(this.position.intValue());
    HashMap response = new RosemaryWSFriend().friendRequestAction(this.currentUser, user.uid, "cancel");
    // Result "100" posts FriendRequestRunnable. Every other outcome, including a response without
    // "result", posts FriendCancelRunnable.
    if ((response.containsKey("result")) && (((String)response.get("result")).equals("100")))
    {
      this.activity.runOnUiThread(new FriendRequestRunnable(this, this.position));
      return;
    }
    this.activity.runOnUiThread(new FriendCancelRunnable(this, this.position));
  }
}
