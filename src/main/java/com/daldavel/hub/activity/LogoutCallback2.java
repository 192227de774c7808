package com.daldavel.hub.activity;

import android.app.Activity;

import com.daldavel.hub.api.asyncdelegate.AsyncDelegateLogout;
import com.daldavel.hub.api.resource.User;
import com.daldavel.hub.facebook.SessionStore;

final class LogoutCallback2 implements AsyncDelegateLogout {

	final ActivityMyInfoEx activity;
	
	private final Activity context;
	
	LogoutCallback2(final ActivityMyInfoEx activity, final Activity context) {
		this.activity = activity;
		this.context = context;
	}
	
	@Override
	public final void onFail(Object sender, String errorCode, String errorMessage) {

		this.activity.runOnUiThread(new LogoutFailRunnable2(LogoutCallback2.this));
	}
	
	@Override
	public final void onSuccess(User user) {

		this.activity.runOnUiThread(new LogoutSuccessRunnable(LogoutCallback2.this));
		SessionStore.clear(context);
	}
}
