/*
 * Row tap handler for the hub search list that opens the tapped user's profile page.
 */
package com.daldavel.hub.activity;

import android.view.View;
import android.widget.AdapterView;

import com.daldavel.hub.api.resource.User;
import com.daldavel.hub.api.ui.Dashboard;
import com.daldavel.hub.internal.CSHubInternal;

final class HubItemClickListener
  implements AdapterView.OnItemClickListener
{
  private ActivitySearchFriendsHub activity;

  HubItemClickListener(ActivitySearchFriendsHub activity)
  {
    this.activity = activity;
  }

  public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    User user = this.activity.requestAdapter.getItem(position);
    // The profile is launched from the hub main activity that CSHubInternal returns, not from the
    // search activity that owns this list.
    Dashboard.startProfilePage(CSHubInternal.getInstance().getMainActivity(), user);
  }
}
