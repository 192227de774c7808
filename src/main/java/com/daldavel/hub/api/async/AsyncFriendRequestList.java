/*
 * Fetches the user's incoming and outgoing friend requests on a new thread via
 * FriendRequestListTask. That task fills the user's FriendsManager and then calls the delegate
 * here.
 */
package com.daldavel.hub.api.async;

import android.content.Context;

import com.daldavel.hub.api.asyncdelegate.AsyncDelegateFriendRequestList;
import com.daldavel.hub.api.resource.CurrentUser;

public class AsyncFriendRequestList {
	Context context;
	AsyncDelegateFriendRequestList delegate;
	
	public AsyncFriendRequestList(Context context, AsyncDelegateFriendRequestList delegate) {
		this.context = context;
		this.delegate = delegate;
	}
	
	public void request(CurrentUser user) {
		new Thread(new FriendRequestListTask(this, user)).start();
	}
}
