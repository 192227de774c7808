/*
 * Dialog click listener that does nothing; the constructor ignores its activity argument.
 */
package com.daldavel.hub.activity;

import android.content.DialogInterface;

final class NoOpJoinDialogListener implements DialogInterface.OnClickListener {

	NoOpJoinDialogListener(ActivityJoinAdditional activity) {}
	
	public final void onClick(DialogInterface dialog, int id) {
		;
	}
}
