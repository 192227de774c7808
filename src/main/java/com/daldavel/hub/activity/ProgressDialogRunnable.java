/*
 * Shows an indeterminate, non-cancelable loading dialog over the my-info activity's parent and
 * registers it with UIAssistance. It then schedules ProgressDismissRunnable on the main handler to
 * run 3000 ms later.
 */
package com.daldavel.hub.activity;

import android.app.ProgressDialog;

import com.daldavel.hub.api.resource.Resource;
import com.daldavel.hub.internal.CSHubInternal;
import com.daldavel.hub.internal.UIAssistance;

final class ProgressDialogRunnable implements Runnable {
	final ActivityMyInfoEx activity;
	ProgressDialogRunnable(ActivityMyInfoEx act) {
		activity = act;
	}
	public final void run() {
		UIAssistance.showProgressDialog(ProgressDialog.show(activity.getParent(), "", activity.getResources().getString(Resource.R("R.string.HUB_NETWORK_LOADING")), true, false, null));
		CSHubInternal.getInstance().getMainHandler().postDelayed(new ProgressDismissRunnable(this), 3000);
	}
}
