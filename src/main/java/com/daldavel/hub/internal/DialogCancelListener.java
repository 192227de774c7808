/*
 * Cancel callback for the loading dialog built by UIAssistance.openDialog; cancelling does nothing
 * further.
 */
package com.daldavel.hub.internal;

import android.content.DialogInterface;

final class DialogCancelListener implements DialogInterface.OnCancelListener {
	@Override
	public final void onCancel(DialogInterface dialog) {

	}
}
