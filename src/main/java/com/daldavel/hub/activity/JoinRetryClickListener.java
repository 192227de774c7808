/*
 * Retries the join when the dialog button is clicked. A running join task is cancelled, a new
 * AsyncTaskForJoin for the same view runs with the saved inputs, and the dialog is dismissed.
 */
package com.daldavel.hub.activity;

import android.content.DialogInterface;
import android.os.AsyncTask;

final class JoinRetryClickListener implements DialogInterface.OnClickListener {
	private ActivityJoin.AsyncTaskForCheckJoin checkTask;

	JoinRetryClickListener(ActivityJoin.AsyncTaskForCheckJoin aSyncTask) {
		checkTask = aSyncTask;
	}
	public final void onClick(DialogInterface dialog, int which) {

        if(checkTask.activity.joinTask != null) {
            if (checkTask.activity.joinTask.getStatus() == AsyncTask.Status.RUNNING)
                checkTask.activity.joinTask.cancel(true);
        }

        // A new task is built because an AsyncTask instance can be executed only once.
        checkTask.activity.joinTask = checkTask.activity.new AsyncTaskForJoin(checkTask.view);
        checkTask.activity.joinTask.execute(checkTask.inputs);
		
		dialog.dismiss();
	}
}
