/*
 * Login result handler for the login screen. Each outcome first posts a UI runnable that carries
 * the view, then reports the login command through HubConstant's callback poster: -1 on failure
 * and 0 on success. On success it also clears the stored session and passes the user's profile
 * fields to native code.
 */
package com.daldavel.hub.activity;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.daldavel.hub.api.CSHubType;
import com.daldavel.hub.api.asyncdelegate.AsyncDelegateLogin;
import com.daldavel.hub.api.resource.CurrentUser;
import com.daldavel.hub.facebook.SessionStore;
import com.daldavel.hub.jni.HubParamFactory;

final class LoginCallback implements AsyncDelegateLogin {

	final ActivityLogin activity;
	
	private final Activity context;
	private final View view;
	
	LoginCallback(final ActivityLogin activity, final Activity context, final View v) {
		
		this.activity = activity;
		this.context = context;
		this.view = v;
	}
	
	@Override
	public final void onFail(final Object sender, final String errorCode, final String errorMessage) {

		// The failure message is shown on the UI thread. After that, the soft keyboard is asked to
		// appear for the password field, so the user can retype it.
		activity.runOnUiThread(new PostSendFailRunnable(LoginCallback.this, errorMessage, view));
		
		InputMethodManager imm =( (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE) );
		
		imm.showSoftInput(activity.pwEditText, InputMethodManager.SHOW_IMPLICIT);
		
		HubConstant.postHandlerForCallback(
				CSHubType.HubCommandType.HubCommandType_Login, -1);
	}
	
	@Override
	public final void onSuccess(final CurrentUser currentUser) {
		
		activity.runOnUiThread(new PostSendRunnable(LoginCallback.this, view));
		// The session is cleared with the context given to the constructor, not with the login
		// activity.
		SessionStore.clear(context);
		
		// Eleven fields are added in a fixed order. The native call receives the data together
		// with its count, in the same order as added here.
		HubParamFactory paramFactory = new HubParamFactory();
		paramFactory.AddParam(currentUser.uid);
		paramFactory.AddParam(currentUser.nickname);
		paramFactory.AddParam(currentUser.comment);
		paramFactory.AddParam(currentUser.status);
		paramFactory.AddParam(currentUser.gender);
		paramFactory.AddParam(currentUser.bloodtype);
		paramFactory.AddParam(currentUser.friendtype);
		paramFactory.AddParam(currentUser.countryCode);
		paramFactory.AddParam(currentUser.countryName);
		paramFactory.AddParam(currentUser.pubavatar);
		paramFactory.AddParam(currentUser.privavatar);

		try {

			// If the native method is not linked, UnsatisfiedLinkError is caught, so the success
			// result is still posted below.
			HubConstant.callHubAddUserData(paramFactory.GetData(), paramFactory.GetDataCount());
		} catch (UnsatisfiedLinkError e) { }

		HubConstant.postHandlerForCallback(
				CSHubType.HubCommandType.HubCommandType_Login, 0);
	}
}
