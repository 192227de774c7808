package com.daldavel.hub.activity;

import com.daldavel.hub.internal.UIAssistance;

/** After a login: the progress goes and my info opens. */
final class PostSendDoneRunnable implements Runnable {
	private final PostSendRunnable holder;

	PostSendDoneRunnable(PostSendRunnable holder) {
		this.holder = holder;
	}

	public final void run() {
		UIAssistance.dismissProgressDialog();
		new OpenMyInfoRunnable(holder.holder.activity).run();
	}
}
