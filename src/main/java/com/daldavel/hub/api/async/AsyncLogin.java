/*
 * Logs in with email and password on a background thread. The overload with an autologin flag runs
 * LoginRememberTask instead of LoginTask.
 */
package com.daldavel.hub.api.async;

import android.content.Context;

import com.daldavel.hub.api.asyncdelegate.AsyncDelegateLogin;

public class AsyncLogin {
	Context context;
	AsyncDelegateLogin delegate;
	
	public AsyncLogin(Context context, AsyncDelegateLogin delegate) {
		this.context = context;
		this.delegate = delegate;
	}
	
	public void request(String email, String password) {
		new Thread(new LoginTask(this, email, password)).start();
	}
	
	public void request(String email, String password, boolean autologin) {
		new Thread(new LoginRememberTask(this, email, password, autologin)).start();
	}
}
