/*
 * Runnable that moves the hub search row at position into the spinner state via
 * requestAdapter.changeState on requestListView.
 */
package com.daldavel.hub.activity;

final class HubSpinnerTask
  implements Runnable
{
  private ActivitySearchFriendsHub activity;
  private final Integer position;

  HubSpinnerTask(ActivitySearchFriendsHub activity, Integer position)
  {
    this.activity = activity;
    this.position = position;
  }

  public final void run()
  {
    this.activity.requestAdapter.changeState(this.position.intValue(), FriendRequestListViewAdapter.STATE_SPINNER, this.activity.requestListView);
  }
}
