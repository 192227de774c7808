/*
 * Dialog click listener that always cancels the dialog first. Button index 0 then opens the
 * direct-message screen from the my-info activity; index 1 and any other index do nothing more.
 */
package com.daldavel.hub.activity;

import android.content.DialogInterface;
import android.content.Intent;

final class WowDialogClickListener implements DialogInterface.OnClickListener {
	
	private ActivityMyInfo activity;
	
	WowDialogClickListener(ActivityMyInfo activity) {
		this.activity = activity;
	}
	
	public final void onClick(DialogInterface dialog, int which) {
		dialog.cancel();

		switch (which) {
			// Direct Message
			case 0 : {
	
				Intent intentMessage = new Intent(activity, ActivityDirectMessage.class);
				activity.startActivity(intentMessage);
				
				break;
			}
			// Cancel
			case 1 : {
				break;
			}
		}
	}
}
