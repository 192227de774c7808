package com.daldavel.hub.activity;

import android.content.DialogInterface;

final class FinishOnCancelListener implements DialogInterface.OnCancelListener
{
	private ShowLoadingDialogRunnable4 host;
	@Override public final void onCancel(DialogInterface dialog) { host.activity.finish(); }
	FinishOnCancelListener(ShowLoadingDialogRunnable4 host)
	{
		this.host = host;
	}
}
