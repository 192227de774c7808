/*
 * Runs on the thread started by CSHubInternal's constructor: prepares a Looper, stores a Handler
 * bound to it in mainHandler, then processes its messages.
 */
package com.daldavel.hub.internal;

import android.os.Handler;
import android.os.Looper;

final class HandlerLooperRunnable implements Runnable {
	private CSHubInternal hubInternal;

	HandlerLooperRunnable(CSHubInternal hubInternal) {
		this.hubInternal = hubInternal;
	}

	@Override
	public final void run() {
		Looper.prepare();

		hubInternal.mainHandler = new Handler();
	      	
		Looper.loop();
	}
}
