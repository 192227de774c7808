/*
 * Runnable that shows a loading progress dialog that the user can cancel. Its cancel listener is
 * built with this runnable, which holds the activity.
 */
package com.daldavel.hub.activity;

import android.app.ProgressDialog;

import com.daldavel.hub.api.resource.Resource;
import com.daldavel.hub.internal.UIAssistance;

final class PubavatarLoadingDialogRunnable implements Runnable {
	final ActivityAccountEditPubavatar activity;

	PubavatarLoadingDialogRunnable(ActivityAccountEditPubavatar activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		// Arguments: empty title, indeterminate true, cancelable true, so Back cancels the dialog
		// and fires the listener.
		UIAssistance.showProgressDialog(ProgressDialog.show(this.activity, "", this.activity.getResources().getString(Resource.R("R.string.HUB_NETWORK_LOADING")), true, true, new FinishOnCancelListener(this)));
	}
}
