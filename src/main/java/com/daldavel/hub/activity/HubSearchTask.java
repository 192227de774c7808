/*
 * Background search for registered users by keyword, posting progress, errors and results to the
 * search activity's UI thread.
 */
package com.daldavel.hub.activity;

import com.daldavel.hub.api.resource.CurrentUser;
import com.daldavel.hub.internal.CSHubInternal;
import com.daldavel.hub.rosemary.RosemaryType;
import com.daldavel.hub.rosemary.RosemaryWSFriend;

import java.util.ArrayList;

final class HubSearchTask
  implements Runnable
{
  final ActivitySearchFriendsHub activity;

  HubSearchTask(ActivitySearchFriendsHub activity)
  {
    this.activity = activity;
  }

  public final void run()
  {
    this.activity.runOnUiThread(new ShowProgressRunnable(this));
    CurrentUser currentUser = CSHubInternal.getInstance().getCurrentUser();
    String keyword = this.activity.searchEditText.getText().toString().trim();
    // A keyword shorter than four characters after trimming, such as "abc", posts
    // ShowJoinErrorRunnable and skips the server call.
    if (keyword.length() < 4)
    {
      this.activity.runOnUiThread(new ShowJoinErrorRunnable(this));
      return;
    }
    ArrayList users = (ArrayList)new RosemaryWSFriend().friendSearch(currentUser, RosemaryType.RequestFrom.HubSearch, keyword).get("registeredusers");
    // An empty result shows the no-match message, and a non-empty one clears the adapter first. In
    // both cases FriendStatusUpdater is then posted with the user list.
    if (users.size() == 0)
      this.activity.runOnUiThread(new ShowInviteNoMatchRunnable(this));
    else
      this.activity.runOnUiThread(new ClearAdapterRunnable(this));
    this.activity.runOnUiThread(new FriendStatusUpdater(this, users));
  }
}
