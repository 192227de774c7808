/*
 * Static entry points for the hub: setup, login state, the current user, the last login id and the
 * test-server switch. Each delegates to CSHubInternal, LocalStorage or RosemarySharedData.
 */
package com.daldavel.hub.api;

import android.app.Activity;

import com.daldavel.hub.api.resource.CountryFlag;
import com.daldavel.hub.api.resource.CurrentUser;
import com.daldavel.hub.api.resource.LocalStorage;
import com.daldavel.hub.api.resource.TempUser;
import com.daldavel.hub.internal.CSHubInternal;
import com.daldavel.hub.rosemary.RosemarySharedData;

/**
 * Hub 의 공개 진입점.
 */
public class CSHub {

	public static boolean initialize(Activity activity, CSHubSettings settings, CSHubDelegate delegate) {
		boolean rv = CSHubInternal.initialize(activity, settings, delegate);
		// Built after CSHubInternal.initialize, because the CountryFlag constructor reads the main
		// activity's resources through it; this also happens when initialize returns false.
		CountryFlag.getInstance();
		TempUser.getInstance();
		return rv;
	}

	public static boolean isUserLoggedIn() {
		return CSHubInternal.getInstance().isUserLoggedIn();
	}

	public static CurrentUser getCurrentUser() {
		return CSHubInternal.getInstance().getCurrentUser();
	}

	public static void loginUser(CurrentUser user) {
		// Compares references, so logging in the very same object again does nothing.
		if (getCurrentUser() != user) {
			CSHubInternal.getInstance().loginUser(user);
		}
	}

	public static void setLastLoginID(String id) {
		LocalStorage.setDataValueWithKey(CSHubInternal.getInstance().getMainActivity(), LocalStorage.KEY_LAST_LOGIN_ID, id);
	}

	public static void useTestServer() {
		RosemarySharedData.useTestServer();
	}
}
