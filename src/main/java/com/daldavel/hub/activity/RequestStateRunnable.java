package com.daldavel.hub.activity;

final class RequestStateRunnable
  implements Runnable
{
  private FriendRequestActionCallback owner;
  private final Integer position;
  
  RequestStateRunnable(FriendRequestActionCallback paramFriendRequestActionCallback, Integer paramInteger)
  {
    this.owner = paramFriendRequestActionCallback;
    this.position = paramInteger;
  }
  
  @Override
  public final void run()
  {
    try
    {
      this.owner.activity.hub_lv_friend_request_to_you_adapter.changeState(this.position.intValue(), FriendRequestListViewAdapter.STATE_REQUEST, this.owner.activity.requestToYouListView);
      return;
    }
    catch (Exception localException)
    {
      return;
    }
  }
}
