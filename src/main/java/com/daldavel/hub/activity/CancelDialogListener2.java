package com.daldavel.hub.activity;

import android.content.DialogInterface;

final class CancelDialogListener2 implements DialogInterface.OnCancelListener {
	private JoinActivityHolder holder;

	CancelDialogListener2(JoinActivityHolder joinActivityHolder) {
		holder = joinActivityHolder;
	}

	public final void onCancel(DialogInterface dialog) {
		holder.activity.finish();
	}
}
