package com.daldavel.hub.activity;

import android.content.DialogInterface;

import com.daldavel.hub.internal.UIAssistance;

/**
 * Closes the shared progress dialog held by UIAssistance when the user cancels a dialog; the
 * constructor argument is not kept.
 */
final class ProgressCancelListener implements DialogInterface.OnCancelListener {

	ProgressCancelListener(ActivityGames.AsyncDataOnline asyncDataOnline) {
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		UIAssistance.dismissProgressDialog();
	}
	
}
