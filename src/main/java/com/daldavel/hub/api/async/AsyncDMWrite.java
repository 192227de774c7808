/*
 * Sends one direct message on a background thread by starting a DMWriteTask, with this object as
 * owner, for each request.
 */
package com.daldavel.hub.api.async;

import android.content.Context;

import com.daldavel.hub.api.asyncdelegate.AsyncDelegateDMWrite;
import com.daldavel.hub.api.resource.CurrentUser;
import com.daldavel.hub.api.resource.dm.DirectMessage;

public class AsyncDMWrite {
	Context context;
	AsyncDelegateDMWrite delegate;
	
	public AsyncDMWrite(Context context, AsyncDelegateDMWrite delegate) {
		this.context = context;
		this.delegate = delegate;
	}
	
	public void request(CurrentUser user, DirectMessage dmessage, boolean sendpush) {
		// The task takes the push flag before the message, the reverse of this method's order.
		new Thread(new DMWriteTask(this, user, sendpush, dmessage)).start();
	}
}
