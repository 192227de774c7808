/*
 * Loads one page of friends of a given type on a new thread through FriendListTask. That task
 * calls this object's delegate when it finishes.
 */
package com.daldavel.hub.api.async;

import android.content.Context;

import com.daldavel.hub.api.asyncdelegate.AsyncDelegateFriendList;
import com.daldavel.hub.api.resource.CurrentUser;
import com.daldavel.hub.rosemary.RosemaryType;

public class AsyncFriendList {
	Context context;
	AsyncDelegateFriendList delegate;
	
	public AsyncFriendList(Context context, AsyncDelegateFriendList delegate) {
		this.context = context;
		this.delegate = delegate;
	}
	
	public void request(CurrentUser user, String keyword, int offset, int limit, RosemaryType.FriendType friendType) {
		// The user argument is not forwarded. FriendListTask reads the current user from
		// CSHubInternal itself, and limit becomes its count.
		new Thread(new FriendListTask(this, keyword, offset, limit, friendType)).start();
	}
}
