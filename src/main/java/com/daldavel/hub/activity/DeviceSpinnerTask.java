/*
 * Runnable that puts the device-contacts row at position into the spinner state through
 * requestAdapter.changeState, handing over memberListView.
 */
package com.daldavel.hub.activity;

final class DeviceSpinnerTask
  implements Runnable
{
  private ActivitySearchFriendsDevice activity;
  private final Integer position;

  DeviceSpinnerTask(ActivitySearchFriendsDevice activity, Integer position)
  {
    this.activity = activity;
    this.position = position;
  }

  public final void run()
  {
    this.activity.requestAdapter.changeState(this.position.intValue(), FriendRequestListViewAdapter.STATE_SPINNER, this.activity.memberListView);
  }
}
