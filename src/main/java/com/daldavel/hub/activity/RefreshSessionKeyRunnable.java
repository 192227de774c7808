/*
 * Refreshes the current user's session key through RosemaryWSAuth and reports to HubCallback with
 * the given id: 0 on success, -1 otherwise.
 */
package com.daldavel.hub.activity;

import com.daldavel.hub.api.resource.CurrentUser;
import com.daldavel.hub.internal.CSHubInternal;
import com.daldavel.hub.rosemary.RosemaryWSAuth;

import java.util.HashMap;

final class RefreshSessionKeyRunnable implements Runnable {
	private final int callbackId;

	RefreshSessionKeyRunnable(final int callbackId) {
		this.callbackId = callbackId;
	}

	public final void run() {
		CurrentUser user = CSHubInternal.getInstance().getCurrentUser();
		// With no current user, an empty map is used instead of a reply; its "result" is null, so
		// the callback gets -1 and user is never dereferenced.
		HashMap<String, String> data = user == null ? new HashMap<String, String>() : new RosemaryWSAuth().setSessionKeyRefresh(user);
		if ("100".equals(data.get("result"))) {
			// The new key is stored only on a "100" result.
			user.sessionkey = data.get("sessionkey");
			HubConstant.HubCallback(callbackId, 0);
		} else {
			HubConstant.HubCallback(callbackId, -1);
		}
	}
}
