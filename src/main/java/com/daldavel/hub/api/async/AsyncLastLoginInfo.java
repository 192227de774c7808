/*
 * Fetches the last logged-in user's nickname and email on a new thread via LastLoginInfoTask. The
 * Context argument is not kept.
 */
package com.daldavel.hub.api.async;

import android.content.Context;

import com.daldavel.hub.api.asyncdelegate.AsyncDelegateLastLoginInfo;

public class AsyncLastLoginInfo {
	AsyncDelegateLastLoginInfo delegate;
	
	public AsyncLastLoginInfo(Context context, AsyncDelegateLastLoginInfo delegate) {
		this.delegate = delegate;
	}
	
	public void request() {
		new Thread(new LastLoginInfoTask(this)).start();
	}
}
