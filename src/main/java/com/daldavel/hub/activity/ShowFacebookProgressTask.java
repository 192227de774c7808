/*
 * Opens an indeterminate, non-cancelable loading dialog over the Facebook activity's host
 * activity. It then hands the dialog to UIAssistance, where DismissProgressTask can later close
 * it.
 */
package com.daldavel.hub.activity;

import android.app.ProgressDialog;

import com.daldavel.hub.api.resource.Resource;
import com.daldavel.hub.internal.UIAssistance;

final class ShowFacebookProgressTask implements Runnable {
	private ActivitySearchFriendsFacebook activity;
	
	ShowFacebookProgressTask(final ActivitySearchFriendsFacebook activity) {
		this.activity = activity;
	}
	
	@Override
	public final void run() {
		ProgressDialog dialog = ProgressDialog.show(activity.hostActivity, "", activity.getResources().getString(Resource.R("R.string.HUB_NETWORK_LOADING")), true, false, null);
		
		UIAssistance.showProgressDialog(dialog);
	}
}
