/*
 * Background job that sends a friend request for one row of the device-contacts list and posts the
 * resulting row state to the UI thread. The request source is taken from that row user's
 * requestfrom value.
 */
package com.daldavel.hub.activity;

import com.daldavel.hub.api.resource.CurrentUser;
import com.daldavel.hub.api.resource.User;
import com.daldavel.hub.rosemary.RosemaryType;
import com.daldavel.hub.rosemary.RosemaryWSFriend;

import java.util.HashMap;

final class DeviceFriendRequestTask
  implements Runnable
{
  final ActivitySearchFriendsDevice activity;
  private final Integer position;
  private final CurrentUser currentUser;

  DeviceFriendRequestTask(ActivitySearchFriendsDevice activity, Integer position, CurrentUser currentUser)
  {
    this.activity = activity;
    this.position = position;
    this.currentUser = currentUser;
  }

  public final void run()
  {
    User user = this.activity.requestAdapter.getItem(this.position.intValue());
    HashMap response = new RosemaryWSFriend().friendRequest(this.currentUser, user.uid, RosemaryType.RequestFrom.getEnum(user.requestfrom));
    // Result "100" switches the row to the cancel state, so the user can withdraw the request just
    // sent.
    if ((response.containsKey("result")) && (((String)response.get("result")).equals("100")))
    {
      this.activity.runOnUiThread(new RequestListSetCancelStateTask(this, this.position));
      return;
    }
    // Result "300" ends the task without posting any update. Any other outcome, including a
    // response with no "result", posts RequestListShowUpdateFailTask.
    if ((response.containsKey("result")) && (((String)response.get("result")).equals("300")))
      return;
    this.activity.runOnUiThread(new RequestListShowUpdateFailTask(this, this.position));
  }
}
