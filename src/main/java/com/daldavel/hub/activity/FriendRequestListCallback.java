/*
 * Rebuilds the current user's incoming and outgoing friend-request lists from a server response,
 * then posts a refresh to the friends screen.
 */
package com.daldavel.hub.activity;

import com.daldavel.hub.api.asyncdelegate.AsyncDelegateFriendRequestList;
import com.daldavel.hub.api.resource.CurrentUser;
import com.daldavel.hub.api.resource.User;

import java.util.ArrayList;

final class FriendRequestListCallback
  implements AsyncDelegateFriendRequestList
{
  final ActivityFriends friends;
  private final CurrentUser user;

  FriendRequestListCallback(ActivityFriends activity, CurrentUser currentUser)
  {
    this.friends = activity;
    this.user = currentUser;
  }

  public final void onFail(Object error, String error_code, String error_message)
  {
  }

  public final void onSuccess(ArrayList<User> requests)
  {
    // Both lists are cleared first so entries from an earlier load do not linger. onFail does
    // nothing, so a failed load leaves the old lists as they were.
    this.user.getFriendsManager().getFriendsOfRequestToMe().clear();
    this.user.getFriendsManager().getFriendsOfRequestToYou().clear();
    for (int j = 0; j < requests.size(); j++)
    {
      // Status "requested" goes to the to-me list and "request" to the to-you list. Any other
      // status is dropped. The refresh is still posted when requests is empty.
      if (requests.get(j).status.equals("requested"))
      {
        User requestedUser = requests.get(j);
        this.user.getFriendsManager().getFriendsOfRequestToMe().add(requestedUser);
        continue;
      }
      if (requests.get(j).status.equals("request"))
      {
        User requestUser = requests.get(j);
        this.user.getFriendsManager().getFriendsOfRequestToYou().add(requestUser);
      }
    }
    this.friends.runOnUiThread(new FriendRequestRefreshRunnable(this));
  }
}
