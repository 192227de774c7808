/*
 * Dismisses the dialog on any button click; the check-join task given to the constructor is not
 * kept.
 */
package com.daldavel.hub.activity;

import android.content.DialogInterface;

final class CheckJoinDismissListener implements DialogInterface.OnClickListener {
	CheckJoinDismissListener(ActivityJoin.AsyncTaskForCheckJoin aSyncTask) {
	}

	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
