/*
 * Second dialog click listener that does nothing; the constructor likewise ignores its argument.
 */
package com.daldavel.hub.activity;

import android.content.DialogInterface;

final class NoOpJoinDialogListenerAlt implements DialogInterface.OnClickListener {
	
	NoOpJoinDialogListenerAlt(ActivityJoinAdditional activity) {}
	
	public final void onClick(DialogInterface dialog, int id) {
		;
	}
}
