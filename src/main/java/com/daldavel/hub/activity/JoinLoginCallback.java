/*
 * Finishes the login that follows a join. On success it may play a welcome notification, saves the
 * join password in plain form and clears the session store. It then sends eleven user fields to
 * HubConstant.callHubAddUserData and reports 0 on the stored callback id. On failure it maps the
 * server error code to a callback value.
 */
package com.daldavel.hub.activity;

import com.daldavel.hub.api.asyncdelegate.AsyncDelegateLogin;
import com.daldavel.hub.api.resource.CurrentUser;
import com.daldavel.hub.api.ui.Dashboard;
import com.daldavel.hub.api.ui.Notification;
import com.daldavel.hub.facebook.SessionStore;
import com.daldavel.hub.jni.HubParamFactory;

final class JoinLoginCallback implements AsyncDelegateLogin {
	private final String password;
	private final boolean encryptPassword;
	private final int callbackId;
	private final boolean rememberPassword;

	JoinLoginCallback(final boolean rememberPassword, final boolean encryptPassword, final String password, final int callbackId) {
		this.rememberPassword = rememberPassword;
		this.encryptPassword = encryptPassword;
		this.password = password;
		this.callbackId = callbackId;
	}

	public final void onSuccess(CurrentUser user) {
		// The welcome plays only when the password is remembered, the user is not temporary and
		// the dashboard is closed.
		if (rememberPassword && !user.isTemp() && !Dashboard.isOpen()) {
			Notification.playWelcome(user.nickname, user.getPubavatarBitmap());
		}

		// An encrypted password first goes through decryptWithUdid, so setJoinTempPassword
		// receives the decrypted form either way.
		HubConstant.setJoinTempPassword(encryptPassword ? HubConstant.decryptWithUdid(password) : password);

		SessionStore.clear(HubConstant.mainActivity);

		// These eleven AddParam calls run from uid to privavatar; TempJoinLoginCallback sends the
		// same fields in the same order, so a change here should be matched there.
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
		// Codes "200" and "210" both give -36, "220" gives -66, and a null or any other code gives
		// -1.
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
