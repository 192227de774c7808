/*
 * Click handler that closes the join dialog and returns the activity's user to the caller as an OK
 * result, then finishes the join screen. Before that it sets the global flag that marks login
 * forwarding.
 */
package com.daldavel.hub.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

final class JoinLoginRedirectListener implements DialogInterface.OnClickListener {
	private ActivityJoinAdditional activity;
	
	JoinLoginRedirectListener(ActivityJoinAdditional activity) {
		this.activity = activity;
	}

    public final void onClick(DialogInterface dialog, int id) {
    	dialog.dismiss();
    	
    	Intent intent;
    	
		// This intent is not started here; it only carries the result data to the caller's
		// onActivityResult.
		intent = new Intent(activity, ActivityLogin.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		HubConstant.isForwardingActivityLogin = true;
		
		// The result has to be set before finish, or the caller gets no data.
		activity.setResult(Activity.RESULT_OK, intent.putExtra("user", activity.user));
		activity.finish();
    }
}
