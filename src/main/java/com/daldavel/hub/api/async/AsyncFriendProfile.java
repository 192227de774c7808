/*
 * Fetches a friend's profile, paged by offset and limit, by starting a FriendProfileTask on a new
 * thread for each request, with this object as owner.
 */
package com.daldavel.hub.api.async;

import android.content.Context;

import com.daldavel.hub.api.asyncdelegate.AsyncDelegateFriendProfile;
import com.daldavel.hub.api.resource.CurrentUser;

public class AsyncFriendProfile {
	Context context;
	AsyncDelegateFriendProfile delegate;
	
	public AsyncFriendProfile(Context context, AsyncDelegateFriendProfile delegate) {
		this.context = context;
		this.delegate = delegate;
	}
	
	public void request(CurrentUser user, String uid, int offset, int limit) {
		new Thread(new FriendProfileTask(this, user, uid, offset, limit)).start();
	}
}
