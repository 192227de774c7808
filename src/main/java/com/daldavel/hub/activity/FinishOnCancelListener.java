/*
 * When its dialog is cancelled, it finishes the activity held in the given
 * PubavatarLoadingDialogRunnable's activity field, closing that screen.
 */
package com.daldavel.hub.activity;

import android.content.DialogInterface;

final class FinishOnCancelListener implements DialogInterface.OnCancelListener
{
	private PubavatarLoadingDialogRunnable host;
	@Override public final void onCancel(DialogInterface dialog) { host.activity.finish(); }
	FinishOnCancelListener(PubavatarLoadingDialogRunnable host)
	{
		this.host = host;
	}
}
