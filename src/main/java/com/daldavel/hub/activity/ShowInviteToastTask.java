/*
 * Shows the given message as a toast using the application context rather than the activity.
 */
package com.daldavel.hub.activity;

import com.daldavel.hub.internal.UIAssistance;

final class ShowInviteToastTask implements Runnable
{
	private ActivitySearchFriendsInvite activity;
	private final String message;
	
	ShowInviteToastTask(ActivitySearchFriendsInvite parent, String msg) {
		activity = parent;
		message = msg;
	}
	
	public void run()
	{
		UIAssistance.showToast(activity.getApplicationContext(), message);
	}
}
