/*
 * Shows a non-cancelable loading dialog with an empty title and registers it with UIAssistance, so
 * a later dismissProgressDialog, as in UpdateInviteListTask, can close it.
 */
package com.daldavel.hub.activity;

import android.app.ProgressDialog;

import com.daldavel.hub.api.resource.Resource;
import com.daldavel.hub.internal.UIAssistance;

final class ShowInviteProgressTask implements Runnable
{
	private ActivitySearchFriendsInvite activity;
	
	ShowInviteProgressTask(ActivitySearchFriendsInvite parent) {
		activity = parent;
	}
	
	public void run()
	{
		UIAssistance.showProgressDialog(ProgressDialog.show(activity, "", activity.getResources().getString(Resource.R("R.string.HUB_NETWORK_LOADING")), true, false, null));
	}
}
