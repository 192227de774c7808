/*
 * Logout result handler for the my-info screen. Each outcome posts its own runnable to the UI
 * thread, and success also clears the stored session with the context given to the constructor.
 */
package com.daldavel.hub.activity;

import android.app.Activity;

import com.daldavel.hub.api.asyncdelegate.AsyncDelegateLogout;
import com.daldavel.hub.api.resource.User;
import com.daldavel.hub.facebook.SessionStore;

final class MyInfoExLogoutCallback implements AsyncDelegateLogout {

	final ActivityMyInfoEx activity;
	
	private final Activity context;
	
	MyInfoExLogoutCallback(final ActivityMyInfoEx activity, final Activity context) {
		this.activity = activity;
		this.context = context;
	}
	
	@Override
	public final void onFail(Object sender, String errorCode, String errorMessage) {

		this.activity.runOnUiThread(new MyInfoExLogoutFailRunnable(MyInfoExLogoutCallback.this));
	}
	
	@Override
	public final void onSuccess(User user) {

		this.activity.runOnUiThread(new MyInfoExLogoutSuccessRunnable(MyInfoExLogoutCallback.this));
		// Only success clears the session, so a failed logout leaves it in place.
		SessionStore.clear(context);
	}
}
