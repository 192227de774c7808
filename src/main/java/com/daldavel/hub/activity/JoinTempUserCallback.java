/*
 * Reports the result of creating a temporary user through HubConstant.HubCallback, 0 on success
 * and -1 on failure; the returned uid, email and password are not used.
 */
package com.daldavel.hub.activity;

import com.daldavel.hub.api.resource.TempUser;

final class JoinTempUserCallback implements TempUser.AsyncDelegateJoinTempUser {
	private final int callbackId;

	JoinTempUserCallback(final int callbackId) {
		this.callbackId = callbackId;
	}

	public final void onSuccess(String uid, String email, String password) {
		HubConstant.HubCallback(callbackId, 0);
	}

	public final void onFail(Object obj, String errorCode, String errorMsg) {
		HubConstant.HubCallback(callbackId, -1);
	}
}
