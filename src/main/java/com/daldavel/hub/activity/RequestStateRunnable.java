/*
 * Sets the outgoing request row at the given position back to the request state.
 */
package com.daldavel.hub.activity;

final class RequestStateRunnable
  implements Runnable
{
  private FriendRequestActionCallback owner;
  private final Integer position;
  
  RequestStateRunnable(FriendRequestActionCallback owner, Integer position)
  {
    this.owner = owner;
    this.position = position;
  }
  
  @Override
  public final void run()
  {
    // Any exception, such as one from a null position, is swallowed and the row stays as it was.
    try
    {
      this.owner.activity.hub_lv_friend_request_to_you_adapter.changeState(this.position.intValue(), FriendRequestListViewAdapter.STATE_REQUEST, this.owner.activity.requestToYouListView);
      return;
    }
    catch (Exception e)
    {
      return;
    }
  }
}
