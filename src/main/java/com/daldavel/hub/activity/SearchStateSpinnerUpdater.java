/*
 * Puts the row at the position in the search screen's request list into STATE_SPINNER, redrawing
 * against requestListView. Unlike the friends-screen callback updaters, it catches nothing.
 */
package com.daldavel.hub.activity;

final class SearchStateSpinnerUpdater implements Runnable {
	private ActivitySearchFriendsHub activity;
	private final Integer position;

	SearchStateSpinnerUpdater(final ActivitySearchFriendsHub activity, 
        final Integer position) {
        this.activity = activity;
		this.position = position;
	}

	@Override
	public final void run() {
		this.activity.requestAdapter.changeState(this.position, 
            FriendRequestListViewAdapter.STATE_SPINNER, this.activity.requestListView);
	}
}
