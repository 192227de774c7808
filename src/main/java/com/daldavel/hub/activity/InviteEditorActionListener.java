/*
 * Makes the search key of the invite field's soft keyboard run the invite action.
 */
package com.daldavel.hub.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

final class InviteEditorActionListener implements TextView.OnEditorActionListener
{
	private ActivitySearchFriendsInvite activity;
	
	InviteEditorActionListener(ActivitySearchFriendsInvite parent) {
		activity = parent;
	}
	
	public boolean onEditorAction(TextView v, int actionID, KeyEvent event)
	{
		boolean eventConsumed = false;
		if(actionID == EditorInfo.IME_ACTION_SEARCH)
		{
			activity.clickInvite(null);
			eventConsumed = true;
		}
		// Returning false for other actions leaves them to the default handling.
		return eventConsumed;
	}
}
