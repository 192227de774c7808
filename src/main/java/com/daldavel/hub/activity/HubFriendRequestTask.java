/*
 * Background job that sends a friend request for one row of the hub search list. Depending on the
 * result code, it sets that row to the cancel, added or request state on the UI thread.
 */
package com.daldavel.hub.activity;

import com.daldavel.hub.api.resource.CurrentUser;
import com.daldavel.hub.api.resource.User;
import com.daldavel.hub.internal.CSHubInternal;
import com.daldavel.hub.rosemary.RosemaryType;
import com.daldavel.hub.rosemary.RosemaryWSFriend;

import java.util.HashMap;

final class HubFriendRequestTask
  implements Runnable
{
  final ActivitySearchFriendsHub activity;
  private final Integer position;
  private final CurrentUser currentUser;

  HubFriendRequestTask(ActivitySearchFriendsHub activity, Integer position, CurrentUser currentUser)
  {
    this.activity = activity;
    this.position = position;
    this.currentUser = currentUser;
  }

  public final void run()
  {
    User user = this.activity.requestAdapter.getItem(this.position.intValue());
    // The request source is derived from the row user's requestfrom field through
    // RosemaryType.RequestFrom.getEnum.
    HashMap response = new RosemaryWSFriend().friendRequest(this.currentUser, user.uid, RosemaryType.RequestFrom.getEnum(user.requestfrom));
    if ((response.containsKey("result")) && (((String)response.get("result")).equals("100")))
      this.activity.runOnUiThread(new SearchSetCancelStateTask(this, this.position));
    else if ((response.containsKey("result")) && (((String)response.get("result")).equals("300")))
    {
      // For result "300" the user is first inserted at index 0 of the current user's game-friend
      // list, and then the row is shown as added. A missing key or any other code puts the row
      // back in the request state.
      CSHubInternal.getInstance().getCurrentUser().getFriendsManager().getFriendsOfGame().add(0, user);
      this.activity.runOnUiThread(new SearchSetAddedStateTask(this, this.position));
    }
    else
      this.activity.runOnUiThread(new SearchSetRequestStateTask(this, this.position));
  }
}
