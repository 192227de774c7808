/*
 * Opens a loading dialog over the search task's activity and hides the soft keyboard. The dialog
 * is registered with UIAssistance so that the dismissProgressDialog calls in the result runnables
 * can close it.
 */
package com.daldavel.hub.activity;

import android.app.ProgressDialog;
import android.view.inputmethod.InputMethodManager;

import com.daldavel.hub.api.resource.Resource;
import com.daldavel.hub.internal.UIAssistance;

/**
 * <p>
 * Show progress dialog with loading string.
 *
 */
final class ShowProgressRunnable implements Runnable{
	private HubSearchTask holder = null;

	ShowProgressRunnable(HubSearchTask _g){
		holder = _g;
	}

	public final void run() {
		// The arguments give an empty title, the loading message, an indeterminate bar, no cancel
		// on back and no cancel listener.
		ProgressDialog progress = ProgressDialog.show(holder.activity, "", holder.activity.getResources().getString(Resource.R("R.string.HUB_NETWORK_LOADING")), true, false, null);
		UIAssistance.showProgressDialog(progress);
		((InputMethodManager)holder.activity.getSystemService(android.content.Context.INPUT_METHOD_SERVICE))
		.hideSoftInputFromWindow(holder.activity.getWindow().getDecorView().getApplicationWindowToken(), 0);
	}
}
