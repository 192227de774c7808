package com.daldavel.hub.activity;

import android.content.DialogInterface;

final class CancelDialogListener2 implements DialogInterface.OnCancelListener {
	private ActivityJoin.AsyncTaskForCheckJoin holder;

	CancelDialogListener2(ActivityJoin.AsyncTaskForCheckJoin joinActivityHolder) {
		holder = joinActivityHolder;
	}

	public final void onCancel(DialogInterface dialog) {
		holder.activity.finish();
	}
}
