package com.daldavel.hub.activity;

import android.content.DialogInterface;

final class JoinDismissListener2 implements DialogInterface.OnClickListener {
	JoinDismissListener2(ActivityJoin.AsyncTaskForCheckJoin aSyncTask) {
	}

	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
