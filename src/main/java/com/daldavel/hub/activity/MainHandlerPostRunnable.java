/*
 * Runnable that posts a public avatar list load to the hub's main handler. It passes itself, so
 * the task reaches the activity through the activity field.
 */
package com.daldavel.hub.activity;

import com.daldavel.hub.internal.CSHubInternal;

final class MainHandlerPostRunnable implements Runnable {
	final ActivityAccountEditPubavatar activity;

	MainHandlerPostRunnable(ActivityAccountEditPubavatar activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		CSHubInternal.getInstance().getMainHandler().post(new LoadPublicAvatarListTask(this));
	}
}
