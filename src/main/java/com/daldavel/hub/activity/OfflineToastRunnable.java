/*
 * Shows the network-offline toast for the games screen through the AsyncDataOffline task passed
 * in. It uses the application context for the toast and the activity for the string lookup.
 */
package com.daldavel.hub.activity;

import com.daldavel.hub.api.resource.Resource;
import com.daldavel.hub.internal.UIAssistance;

final class OfflineToastRunnable implements Runnable {

	private ActivityGames.AsyncDataOffline aActivity;

	OfflineToastRunnable(ActivityGames.AsyncDataOffline asyncDataOffline) {
		aActivity = asyncDataOffline;
	}
	
	public final void run() {
		UIAssistance.showToast(aActivity.activity.getApplication(), aActivity.activity.getString(Resource.R("R.string.HUB_ERRORMSG_NETWORK_OFFLINE")));
	}
}
