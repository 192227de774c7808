/*
 * Logs out by running a LogoutTask on a new thread. The Context argument is not stored.
 */
package com.daldavel.hub.api.async;

import android.content.Context;

import com.daldavel.hub.api.asyncdelegate.AsyncDelegateLogout;

public class AsyncLogout {
	AsyncDelegateLogout delegate;
	
	public AsyncLogout(Context context, AsyncDelegateLogout delegate) {
		this.delegate = delegate;
	}
	
	public void request() {
		new Thread(new LogoutTask(this)).start();
	}
}
