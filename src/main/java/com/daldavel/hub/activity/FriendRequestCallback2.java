/*
 * Receives the result of a friend request for one user at one list position, and for each result
 * hands work to the owning screen's UI thread along with the stored position.
 */
package com.daldavel.hub.activity;

import com.daldavel.hub.api.asyncdelegate.AsyncDelegateFriendRequest;
import com.daldavel.hub.api.resource.User;

final class FriendRequestCallback2
  implements AsyncDelegateFriendRequest
{
  final ActivityFriends owner;
  private final User user;
  private final Integer position;

  FriendRequestCallback2(ActivityFriends activity, User user, Integer position)
  {
    this.owner = activity;
    this.user = user;
    this.position = position;
  }

  public final void onAlreadyRequestFriendToMe(String uid, String nickname, String type, String message)
  {
    // The user is inserted at index 0 of the game friend adapter. This is handed to the UI thread
    // before the second runnable, so it runs first.
    this.owner.runOnUiThread(new Runnable() {
      public void run() {
        FriendRequestCallback2.this.owner.hub_lv_friend_game_adapter.add(0, FriendRequestCallback2.this.user);
      }
    });
    this.owner.runOnUiThread(new FriendRequestToYouAddedRunnable(this, this.position));
  }

  public final void onAlreadyRequestFriendToYou(String uid, String nickname, String message)
  {
    // Of the callback's arguments, only the message is passed on, together with the stored
    // position.
    this.owner.runOnUiThread(new FriendRequestToMeCancelRunnable(this, message, this.position));
  }

  public final void onFail(Object obj, String responseCode, String message)
  {
    this.owner.runOnUiThread(new FriendRequestToYouRequestRunnable(this, message, this.position));
  }

  public final void onSuccess(String nickname)
  {
    this.owner.runOnUiThread(new FriendRequestToYouCancelRunnable(this, this.position));
  }
}
