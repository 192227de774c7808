/*
 * On any click, posts a MainActivityRefreshTask to the UI thread of HubConstant.mainActivity; the
 * constructor argument is not kept.
 */
package com.daldavel.hub.activity;

import android.view.View;

/* package */ final class MainActivityClickListener implements View.OnClickListener {
	/* package */ MainActivityClickListener(final AttachHubIconRunnable fragment) {
		
	}
	
	@Override
	public final void onClick(final View v) {
		HubConstant.mainActivity.runOnUiThread(new MainActivityRefreshTask(this));
	}
}
