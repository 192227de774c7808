/*
 * Click listener whose constructor argument and click are both ignored, so the button does nothing
 * beyond the dialog's own handling.
 */
package com.daldavel.hub.activity;

import android.content.DialogInterface;

/**
 * <p>
 * Click listener that does nothing.
 *
 */
final class CancelDialogListener implements DialogInterface.OnClickListener{
	CancelDialogListener(ActivityAccountEditRegion activityAccountEditRegion){}
	public final void onClick(DialogInterface dialog, int whichButton) {}
}
