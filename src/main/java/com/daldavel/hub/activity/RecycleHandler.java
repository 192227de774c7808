/*
 * Handler for the join screen that recycles the country adapter on request and ignores every other
 * message.
 */
package com.daldavel.hub.activity;

import android.os.Handler;
import android.os.Message;

final class RecycleHandler extends Handler {
	
	private ActivityJoinAdditional activity;

	/**
	 * The no-argument Handler constructor binds to the Looper of the constructing thread, so
	 * messages are handled on that thread.
	 */
	RecycleHandler(ActivityJoinAdditional activity) {
		this.activity = activity;
	}
	
	/**
	 * Message 0 recycles the country adapter.
	 */
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {

		case 0:
			activity.countryAdapter.recycle();
			break;

		default:
			break;
		}
	}
}
