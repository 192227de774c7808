/*
 * Finishes the join activity when its dialog is cancelled, reaching the activity through the
 * check-join task passed to the constructor.
 */
package com.daldavel.hub.activity;

import android.content.DialogInterface;

final class CheckJoinCancelListener implements DialogInterface.OnCancelListener {
	private ActivityJoin.AsyncTaskForCheckJoin holder;

	CheckJoinCancelListener(ActivityJoin.AsyncTaskForCheckJoin joinActivityHolder) {
		holder = joinActivityHolder;
	}

	public final void onCancel(DialogInterface dialog) {
		holder.activity.finish();
	}
}
