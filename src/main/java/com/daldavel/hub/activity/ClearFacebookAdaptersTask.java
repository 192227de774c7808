/*
 * When run, detaches the adapters from both the request and invite list views of the given
 * Facebook search activity, which empties both lists.
 */
package com.daldavel.hub.activity;

final class ClearFacebookAdaptersTask implements Runnable {
	private ActivitySearchFriendsFacebook activity;
	
	ClearFacebookAdaptersTask(final ActivitySearchFriendsFacebook activity) {
		this.activity = activity;
	}
	
	@Override
	public final void run() {
		activity.requestListView.setAdapter(null);
		activity.inviteListView.setAdapter(null);
	}
}
