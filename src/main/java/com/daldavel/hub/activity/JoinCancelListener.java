/*
 * When the dialog is cancelled, cancels the activity's check-join task with interruption allowed
 * and re-enables the task's view.
 */
package com.daldavel.hub.activity;

import android.content.DialogInterface;

final class JoinCancelListener implements DialogInterface.OnCancelListener {

	private ActivityJoin.AsyncTaskForCheckJoin checkTask;

	JoinCancelListener(ActivityJoin.AsyncTaskForCheckJoin aSyncTask) {
		checkTask = aSyncTask;
	}
	
	public final void onCancel(DialogInterface dialog) {
		checkTask.activity.checkJoinTask.cancel(true);
		checkTask.view.setEnabled(true);
	}
}
