/*
 * Login delegate that reports through HubConstant.HubCallback with the stored callback id: 0 after
 * recording the user on success, -1 on any failure.
 */
package com.daldavel.hub.activity;

import com.daldavel.hub.api.CSHub;
import com.daldavel.hub.api.asyncdelegate.AsyncDelegateLogin;
import com.daldavel.hub.api.resource.CurrentUser;
import com.daldavel.hub.facebook.SessionStore;
import com.daldavel.hub.internal.CSHubInternal;

final class HubLoginCallback implements AsyncDelegateLogin {
	private final int callbackId;

	HubLoginCallback(final int callbackId) {
		this.callbackId = callbackId;
	}

	public final void onSuccess(CurrentUser user) {
		// The user is registered with both CSHub and CSHubInternal, and SessionStore is cleared
		// for the main activity, before success is reported.
		CSHub.loginUser(user);
		CSHubInternal.getInstance().loginUser(user);
		SessionStore.clear(HubConstant.mainActivity);
		HubConstant.HubCallback(callbackId, 0);
	}

	public final void onFail(Object obj, String errorCode, String errorMsg) {
		HubConstant.HubCallback(callbackId, -1);
	}
}
