/*
 * Runs when a join fails. It forces the soft keyboard up on the search field, closes the progress
 * dialog held by UIAssistance, then shows the join error toast.
 */
package com.daldavel.hub.activity;

import android.view.inputmethod.InputMethodManager;

import com.daldavel.hub.api.resource.Resource;
import com.daldavel.hub.internal.UIAssistance;

/**
 * <p>
 * Show Toast whenever Join failed.
 *
 */
final class ShowJoinErrorRunnable implements Runnable{
	private HubSearchTask holder = null;

	ShowJoinErrorRunnable(HubSearchTask _g){
		holder = _g;
	}

	public final void run() {
		((InputMethodManager)holder.activity.getSystemService(android.content.Context.INPUT_METHOD_SERVICE)).showSoftInput
		(holder.activity.searchEditText, InputMethodManager.SHOW_FORCED);
		UIAssistance.dismissProgressDialog();
		UIAssistance.showToast(holder.activity, holder.activity.getString(Resource.R("R.string.HUB_ERRORMSG_JOIN_USERNAME_001")));
	}
}
