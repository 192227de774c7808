/*
 * Click handler on a profile screen that sends a friend request to the shown user. It first
 * switches the friend button flipper to its first child, then issues the asynchronous request with
 * the current user. The outcome goes to a callback that holds this listener and can reach the
 * activity through it.
 */
package com.daldavel.hub.activity;

import android.view.View;

import com.daldavel.hub.api.async.AsyncFriendRequest;
import com.daldavel.hub.api.resource.CurrentUser;
import com.daldavel.hub.internal.CSHubInternal;

final class FriendRequestSendListener implements View.OnClickListener {

	FriendRequestSendListener(final ActivityFriendsInfoProfileEx activity) {
		this.activity = activity;
	}
	
	final ActivityFriendsInfoProfileEx activity;
	
	@Override
	public final void onClick(View view) {
		this.activity.friendButtonFlipper.setDisplayedChild(0);

		CSHubInternal internal = CSHubInternal.getInstance();
		CurrentUser currentUser = internal.getCurrentUser();
		
		currentUser.getFriendsManager();
		
		final AsyncFriendRequest sendFriendRequest = new AsyncFriendRequest(this.activity, new FriendRequestSendCallback(FriendRequestSendListener.this));

		// The target is the uid of the user the profile activity is showing.
		sendFriendRequest.request(CSHubInternal.getInstance().getCurrentUser(), activity.user.uid);
	}
}
