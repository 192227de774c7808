/*
 * Hub delegate that reports dashboard appearance as a main-open event and disappearance as a
 * main-close event through HubConstant's event poster. The login and logout notifications have
 * empty bodies, so they post nothing.
 */
package com.daldavel.hub.activity;

import com.daldavel.hub.api.CSHubDelegate;
import com.daldavel.hub.api.CSHubType;
import com.daldavel.hub.api.resource.CurrentUser;
import com.daldavel.hub.api.resource.User;

final class HubDelegate implements CSHubDelegate {

	@Override
	public final void onDashboardAppear() {
		HubConstant.postHandlerForEventCallback(
				CSHubType.HubEventType.HubEventType_MainOpen);
	}
	
	@Override
	public final void onDashboardDisappear() {
		HubConstant.postHandlerForEventCallback(
				CSHubType.HubEventType.HubEventType_MainClose);
	}
	
	@Override
	public final void userLoggedIn(final CurrentUser user) {

	}
	
	@Override
	public final void userLoggedOut(final User user) {

	}
}
