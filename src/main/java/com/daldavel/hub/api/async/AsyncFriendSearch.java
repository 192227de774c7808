/*
 * Searches for users by keyword on a background thread. request starts a FriendSearchTask that
 * carries the request origin and keyword.
 */
package com.daldavel.hub.api.async;

import android.content.Context;

import com.daldavel.hub.api.asyncdelegate.AsyncDelegateFriendSearch;
import com.daldavel.hub.api.resource.CurrentUser;
import com.daldavel.hub.rosemary.RosemaryType;

public class AsyncFriendSearch {
	Context context;
	AsyncDelegateFriendSearch delegate;
	
	public AsyncFriendSearch(Context context, AsyncDelegateFriendSearch delegate) {
		this.context = context;
		this.delegate = delegate;
	}
	
	public void request(CurrentUser user, String keyword, RosemaryType.RequestFrom from) {
		// The task takes the origin before the keyword.
		new Thread(new FriendSearchTask(this, user, from, keyword)).start();
	}
}
