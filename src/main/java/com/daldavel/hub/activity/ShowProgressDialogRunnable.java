/*
 * Runnable that opens an indeterminate, non-cancelable progress dialog over the my-info activity's
 * parent, with an empty title and the network loading text, and hands it to UIAssistance.
 */
package com.daldavel.hub.activity;

import android.app.ProgressDialog;

import com.daldavel.hub.api.resource.Resource;
import com.daldavel.hub.internal.UIAssistance;

final class ShowProgressDialogRunnable implements Runnable {

	ShowProgressDialogRunnable(final ActivityMyInfoEx activity) {
		this.activity = activity;
	}
	
	private ActivityMyInfoEx activity;
	
	@Override
	public final void run() {
		UIAssistance.showProgressDialog(
				ProgressDialog.show(this.activity.getParent(), "",
						this.activity.getResources().getString(Resource.R("R.string.HUB_NETWORK_LOADING")),
						true, false, null));
	}
}
