/*
 * Runnable that stores the typed password, email and username in the global join-temp holders. It
 * then posts the register-done hub event, so handlers of that event can read the stored values.
 */
package com.daldavel.hub.activity;

import com.daldavel.hub.api.CSHubType;
import com.daldavel.hub.internal.CSHubInternal;

final class JoinTempInfoRunnable implements Runnable {
	private final String password;
	private final String email;
	private final String username;
	
	JoinTempInfoRunnable(ActivityJoinAdditional activity, String password, String email, String username) {
		this.password = password;
		this.email = email;
		this.username = username;
	}
	
	@Override
	public final void run() {
		HubConstant.setJoinTempPassword(password);
		HubConstant.setJoinTempEmail(email);
		HubConstant.setJoinTempUsername(username);
		
		CSHubInternal.log("mj", "ActivityJoinAdditional username : " + username + " email : " + email);
		
		// The event is posted last, so its handlers find all three values already set.
		HubConstant.postHandlerForEventCallback(CSHubType.HubEventType.HubEventType_LoginRegisterDone);
	}
}
