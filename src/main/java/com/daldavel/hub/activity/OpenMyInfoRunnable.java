/*
 * Runnable that first shows the login window. For a current user that is not temporary, it then
 * starts the my-info screen as a child of the parent tab group, with an animation extra set to no.
 * For a temporary user it hides the login window again.
 */
package com.daldavel.hub.activity;

import android.content.Intent;
import android.view.View;

import com.daldavel.hub.api.resource.CurrentUser;
import com.daldavel.hub.internal.CSHubInternal;

final class OpenMyInfoRunnable implements Runnable {

	OpenMyInfoRunnable(final ActivityLogin login) {
		this.activity = login;
	}
	private ActivityLogin activity;
	
	@Override
	public final void run() {
		
		activity.loginWindow.setVisibility(View.VISIBLE);
		
		CSHubInternal internal = CSHubInternal.getInstance();
		CurrentUser currentUser = internal.getCurrentUser();
		
		if (!currentUser.isTemp()) {
			
			// The parent activity must be a TabGroupActivity, otherwise this cast throws
			// ClassCastException.
			TabGroupActivity parentActivity = (TabGroupActivity) activity.getParent();
			
			Intent intent = new Intent(activity.getParent(), ActivityMyInfoEx.class);
			intent.putExtra("animation", "no");
			
			parentActivity.startChildActivity("ActivityMyInfoEx", intent);
		} else {
			
			activity.loginWindow.setVisibility(View.GONE);
		}
	}
}
