/*
 * Callbacks to the host app when the dashboard appears or disappears and when users log in or out.
 */
package com.daldavel.hub.api;

import com.daldavel.hub.api.resource.CurrentUser;
import com.daldavel.hub.api.resource.User;

public interface CSHubDelegate {
	public void onDashboardAppear();
	public void onDashboardDisappear();
	public void userLoggedIn(CurrentUser user);
	public void userLoggedOut(User user);
}
