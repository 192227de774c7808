/*
 * Finishes the login that follows a temporary join. On success it saves the given password, clears
 * the session store, sends eleven user fields to HubConstant.callHubAddUserData and reports 0. On
 * failure it maps the error code to a callback value.
 */
package com.daldavel.hub.activity;

import com.daldavel.hub.api.asyncdelegate.AsyncDelegateLogin;
import com.daldavel.hub.api.resource.CurrentUser;
import com.daldavel.hub.facebook.SessionStore;
import com.daldavel.hub.jni.HubParamFactory;

final class TempJoinLoginCallback implements AsyncDelegateLogin {
	private final String password;
	private final int callbackId;

	TempJoinLoginCallback(final String password, final int callbackId) {
		this.password = password;
		this.callbackId = callbackId;
	}

	public final void onSuccess(CurrentUser user) {
		// Unlike JoinLoginCallback, the password is stored without any decryption step, and no
		// welcome notification is played.
		HubConstant.setJoinTempPassword(password);

		SessionStore.clear(HubConstant.mainActivity);

		HubParamFactory params = new HubParamFactory();
		params.AddParam(user.uid);
		params.AddParam(user.nickname);
		params.AddParam(user.comment);
		params.AddParam(user.status);
		params.AddParam(user.gender);
		params.AddParam(user.bloodtype);
		params.AddParam(user.friendtype);
		params.AddParam(user.countryCode);
		params.AddParam(user.countryName);
		params.AddParam(user.pubavatar);
		params.AddParam(user.privavatar);

		HubConstant.callHubAddUserData(params.GetData(), params.GetDataCount());
		HubConstant.HubCallback(callbackId, 0);
	}

	public final void onFail(Object obj, final String errorCode, String errorMsg) {
		// Codes "200" and "210" map to -36, "220" maps to -66, and a null or any other code maps
		// to -1.
		if (errorCode != null && errorCode.equals("200")) {
			HubConstant.HubCallback(callbackId, -36);
		} else if (errorCode != null && errorCode.equals("210")) {
			HubConstant.HubCallback(callbackId, -36);
		} else if (errorCode != null && errorCode.equals("220")) {
			HubConstant.HubCallback(callbackId, -66);
		} else {
			HubConstant.HubCallback(callbackId, -1);
		}
	}
}
