/*
 * Forces the soft keyboard up for the invite input; with SHOW_FORCED it stays open until
 * explicitly hidden.
 */
package com.daldavel.hub.activity;

import android.app.Service;
import android.view.inputmethod.InputMethodManager;

final class ShowInviteKeyboardTask implements Runnable
{
	private ActivitySearchFriendsInvite activity;
	
	ShowInviteKeyboardTask(ActivitySearchFriendsInvite a) {
		activity = a;
	}
	
	public void run()
	{
		((InputMethodManager)activity.getSystemService(Service.INPUT_METHOD_SERVICE)).showSoftInput(activity.inviteInput, InputMethodManager.SHOW_FORCED);
	}
}
