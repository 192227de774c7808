/*
 * Shows an indeterminate, non-cancelable loading dialog for ActivityFriends and registers it with
 * UIAssistance, so it can be dismissed through UIAssistance later.
 */
package com.daldavel.hub.activity;

import android.app.ProgressDialog;

import com.daldavel.hub.api.resource.Resource;
import com.daldavel.hub.internal.UIAssistance;

final class ShowLoadingDialogTask implements Runnable {
	private ActivityFriends activity;
	
	ShowLoadingDialogTask(final ActivityFriends activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		// The dialog is attached to the parent activity rather than to ActivityFriends itself.
		ProgressDialog dialog = ProgressDialog.show(activity.getParent(), "", activity.getResources().getString(Resource.R("R.string.HUB_NETWORK_LOADING")), true, false, null);
		
		UIAssistance.showProgressDialog(dialog);
	}
}
