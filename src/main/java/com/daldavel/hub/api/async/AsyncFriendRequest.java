/*
 * Sends a friend request to a uid on a background thread through FriendRequestTask. The request's
 * origin is either given by the caller or defaulted.
 */
package com.daldavel.hub.api.async;

import android.content.Context;

import com.daldavel.hub.api.asyncdelegate.AsyncDelegateFriendRequest;
import com.daldavel.hub.api.resource.CurrentUser;
import com.daldavel.hub.rosemary.RosemaryType;

public class AsyncFriendRequest {
	Context context;
	AsyncDelegateFriendRequest delegate;
	
	public AsyncFriendRequest(Context context, AsyncDelegateFriendRequest delegate) {
		this.context = context;
		this.delegate = delegate;
	}
	
	/**
	 * Without an explicit origin, the request is sent as RequestFrom.Invite.
	 */
	public void request(CurrentUser user, String uid) {
		request(user, uid, RosemaryType.RequestFrom.Invite);
	}
	
	public void request(CurrentUser user, String uid, RosemaryType.RequestFrom from) {
		new Thread(new FriendRequestTask(this, user, uid, from)).start();
	}
}
