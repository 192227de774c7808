/*
 * Accepts, rejects or otherwise acts on a friend request from a uid by running a
 * FriendRequestActionTask on a new thread.
 */
package com.daldavel.hub.api.async;

import android.content.Context;

import com.daldavel.hub.api.CSHubType;
import com.daldavel.hub.api.asyncdelegate.AsyncDelegateFriendRequestAction;
import com.daldavel.hub.api.resource.CurrentUser;

public class AsyncFriendRequestAction {
	Context context;
	AsyncDelegateFriendRequestAction delegate;
	
	public AsyncFriendRequestAction(Context context, AsyncDelegateFriendRequestAction delegate) {
		this.context = context;
		this.delegate = delegate;
	}
	
	public void request(CurrentUser user, String uid, CSHubType.HubFriendRequestActionType actiontype) {
		// The task takes the action type first, ahead of user and uid.
		new Thread(new FriendRequestActionTask(this, actiontype, user, uid)).start();
	}
}
