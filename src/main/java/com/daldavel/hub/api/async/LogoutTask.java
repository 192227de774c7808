package com.daldavel.hub.api.async;

import com.daldavel.hub.api.resource.CurrentUser;
import com.daldavel.hub.internal.CSHubInternal;
import com.daldavel.hub.rosemary.RosemaryWSAuth;
import com.daldavel.hub.util.Util;

import java.util.HashMap;

final class LogoutTask implements Runnable {
	private AsyncLogout logout = null;
	
	LogoutTask(AsyncLogout logout) {
		this.logout = logout;
	}
	
	/**
	 * Logs the current user out on the server, clears the local session whether or not the server
	 * reports success, and notifies the owning AsyncLogout's delegate.
	 */
	public final void run() {
		CurrentUser currentUser = CSHubInternal.getInstance().getCurrentUser();
		RosemaryWSAuth rosemaryWS = new RosemaryWSAuth();
		// Without a logged-in user, an empty CurrentUser is sent so setLogout still gets an
		// object.
		if (currentUser == null) {
			currentUser = new CurrentUser();
		}
		HashMap<String, String> map = rosemaryWS.setLogout(currentUser);
		if (map.containsKey("result") && map.get("result").equals("100")) {
			CSHubInternal.getInstance().logoutUser();
			logout.delegate.onSuccess(currentUser);
		} else {
			String errorCode = "";
			String errorMsg = "";
			if (map.containsKey("result") || map.containsKey("resultmsg")) {
				errorCode = map.get("result");
				try {
					// A parse failure is ignored here, so errorMsg stays empty.
					errorMsg = Util.stringToArrayListByToken(map.get("resultmsg"), "|").get(1);
				} catch (Exception e) { /* nothing */ }
			} else if (map.containsKey("errorcode") || map.containsKey("errormsg")) {
				errorCode = map.get("errorcode");
				errorMsg = map.get("errormsg");
			}
			// The local logout runs on failure too, so the client ends up logged out even when the
			// server call fails.
			CSHubInternal.getInstance().logoutUser();
			logout.delegate.onFail(map, errorCode, errorMsg);
		}
		// Cleared on both paths, after the callback.
		logout.delegate = null;
	}	
}
