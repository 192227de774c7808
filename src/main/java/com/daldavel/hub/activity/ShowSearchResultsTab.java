package com.daldavel.hub.activity;

final class ShowSearchResultsTab implements Runnable {
	private FriendRequestActionCallback2 parent;

	ShowSearchResultsTab(final FriendRequestActionCallback2 parent) {
		this.parent = parent;
	}

	@Override
	public final void run() {
		try {
			this.parent.owner.activity.friendButtonFlipper.setDisplayedChild(1);
		} catch (NullPointerException e) {}
	}
}
