/*
 * Runnable that builds a progress dialog on the my-info activity's parent and hands it to
 * UIAssistance.showProgressDialog: no title, the network loading text, indeterminate and not
 * cancelable.
 */
package com.daldavel.hub.activity;

import android.app.ProgressDialog;

import com.daldavel.hub.api.resource.Resource;
import com.daldavel.hub.internal.UIAssistance;

final class ShowUploadingIndicator implements Runnable {
	private ActivityMyInfo activity;
	
	ShowUploadingIndicator(ActivityMyInfo activity) {
		this.activity = activity;
	}
	
	public final void run() {
		UIAssistance.showProgressDialog(
				ProgressDialog.show(activity.getParent(), "",
							  activity.getResources().getString(Resource.R("R.string.HUB_NETWORK_LOADING")),
							  true,
							  false,
							  null));
	}
}
