/*
 * Forwards one hub event type to HubConstant.HubEventCallback when run.
 */
package com.daldavel.hub.activity;

import com.daldavel.hub.api.CSHubType;

final class HubEventRunnable implements Runnable {
	private final CSHubType.HubEventType eventType;

	HubEventRunnable(CSHubType.HubEventType type) {
		eventType = type;
	}

	public final void run() {
		try {
			HubConstant.HubEventCallback(eventType);
		} catch (UnsatisfiedLinkError e) {
			if (eventType != CSHubType.HubEventType.HubEventType_LoginRegisterDone) {
			}
		} catch (Throwable e) {
			throw e;
		}
	}
}
