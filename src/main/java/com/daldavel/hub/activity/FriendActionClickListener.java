/*
 * Click handler on a friend's profile that switches the button flipper to its first child and then
 * sends a friend action about the shown user. The result goes to a callback that holds this
 * listener. Which action is sent depends on the current user's friend list at the moment of the
 * click.
 */
package com.daldavel.hub.activity;

import android.view.View;

import com.daldavel.hub.api.CSHubType;
import com.daldavel.hub.api.async.AsyncFriendRequestAction;
import com.daldavel.hub.api.resource.CurrentUser;
import com.daldavel.hub.internal.CSHubInternal;

final class FriendActionClickListener implements View.OnClickListener {

	FriendActionClickListener(final ActivityFriendsInfoProfileEx activity) {
		this.activity = activity;
	}
	
	final ActivityFriendsInfoProfileEx activity;
	
	@Override
	public final void onClick(View view) {
		this.activity.friendButtonFlipper.setDisplayedChild(0);
		AsyncFriendRequestAction action = new AsyncFriendRequestAction(this.activity, new FriendActionCallback(FriendActionClickListener.this));
		
		CSHubInternal internal = CSHubInternal.getInstance();
		CurrentUser currentUser = internal.getCurrentUser();
		
		// An existing friend is removed. Any other user gets the cancel action, which withdraws a
		// pending request.
		if(currentUser.getFriendsManager().isFriend(this.activity.user.uid)) {
			
			action.request(currentUser, this.activity.user.uid,
					CSHubType.HubFriendRequestActionType.HubFriendRequestActionType_Remove);
		} else {
			
			action.request(currentUser, this.activity.user.uid,
					CSHubType.HubFriendRequestActionType.HubFriendRequestActionType_Cancel);
		}
	}
}
