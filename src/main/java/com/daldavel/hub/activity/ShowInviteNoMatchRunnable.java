/*
 * Runs when an invite search finds no match. It forces the soft keyboard up on the search field,
 * closes the progress dialog held by UIAssistance, then shows the no-match toast.
 */
package com.daldavel.hub.activity;

import android.view.inputmethod.InputMethodManager;

import com.daldavel.hub.api.resource.Resource;
import com.daldavel.hub.internal.UIAssistance;

/**
 * <p>
 * Show No Result Toast when no search result returned
 * from invite friends action.
 *
 */
final class ShowInviteNoMatchRunnable implements Runnable{
	private HubSearchTask holder = null;

	ShowInviteNoMatchRunnable(HubSearchTask _g){
		holder = _g;
	}

	public final void run() {
		((InputMethodManager)holder.activity.getSystemService(android.content.Context.INPUT_METHOD_SERVICE)).showSoftInput
		(holder.activity.searchEditText, InputMethodManager.SHOW_FORCED);
		UIAssistance.dismissProgressDialog();
		UIAssistance.showToast(holder.activity, holder.activity.getString(Resource.R("R.string.HUB_SEARCH_FRIENDS_INVITE_NO_MATCH")));
	}

}
