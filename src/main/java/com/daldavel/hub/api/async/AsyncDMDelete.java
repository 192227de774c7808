/*
 * Deletes direct messages off the calling thread. Each request starts a fresh thread running a
 * DMDeleteTask, with this object as owner, for the given user and message ids.
 */
package com.daldavel.hub.api.async;

import android.content.Context;

import com.daldavel.hub.api.asyncdelegate.AsyncDelegateDMDelete;
import com.daldavel.hub.api.resource.CurrentUser;

public class AsyncDMDelete {
	Context context;
	AsyncDelegateDMDelete delegate;
	
	public AsyncDMDelete(Context context, AsyncDelegateDMDelete delegate) {
		this.context = context;
		this.delegate = delegate;
	}
	
	public void request(CurrentUser user, String[] msgids) {
		new Thread(new DMDeleteTask(this, user, msgids)).start();
	}
}
