/*
 * Reads direct messages on a background thread. request forwards the prefetch flag, read target,
 * read type and uid to a DirectMessageReadTask, and every call starts its own thread.
 */
package com.daldavel.hub.api.async;

import android.content.Context;

import com.daldavel.hub.api.CSHubType;
import com.daldavel.hub.api.asyncdelegate.AsyncDelegateDMRead;
import com.daldavel.hub.api.resource.CurrentUser;

public class AsyncDMRead {
	Context context;
	AsyncDelegateDMRead delegate;
	
	public AsyncDMRead(Context context, AsyncDelegateDMRead delegate){
		this.context = context;
		this.delegate = delegate;
	}
	
	public void request(CurrentUser user, boolean prefetch, CSHubType.HubDMReadReadTargetType target, CSHubType.HubDMReadReadType readtype, String uid){
		new Thread(new DirectMessageReadTask(this, user, prefetch, target, readtype, uid)).start();
	}
}
