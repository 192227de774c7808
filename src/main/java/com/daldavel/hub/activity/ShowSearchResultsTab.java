/*
 * Shows page 1 of friendButtonFlipper on the activity reached through the callback's owner. A null
 * anywhere on that chain is ignored.
 */
package com.daldavel.hub.activity;

final class ShowSearchResultsTab implements Runnable {
	private FriendActionCallback parent;

	ShowSearchResultsTab(final FriendActionCallback parent) {
		this.parent = parent;
	}

	@Override
	public final void run() {
		try {
			this.parent.owner.activity.friendButtonFlipper.setDisplayedChild(1);
		} catch (NullPointerException e) {}
	}
}
