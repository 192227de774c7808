/*
 * Logs in with a user id, session key and token on a new thread. The work is done by
 * SessionKeyLoginTask, which registers the user and calls this delegate.
 */
package com.daldavel.hub.api.async;

import android.content.Context;

import com.daldavel.hub.api.asyncdelegate.AsyncDelegateSessionKeyLogin;

public class AsyncSessionKeyLogin {
	AsyncDelegateSessionKeyLogin delegate;
	
	public AsyncSessionKeyLogin(Context context, AsyncDelegateSessionKeyLogin delegate) {
		this.delegate = delegate;
	}
	
	public void request(String puid, String sessionkey, String cti) {
		new Thread(new SessionKeyLoginTask(this, puid, sessionkey, cti)).start();
	}
}
