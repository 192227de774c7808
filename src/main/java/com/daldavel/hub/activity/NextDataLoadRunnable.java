/*
 * Tells the loader activity's friendsAdapter that its data changed, so the friends list redraws.
 */
package com.daldavel.hub.activity;

final class NextDataLoadRunnable implements Runnable {
	private GameFriendsLoader loader;

	NextDataLoadRunnable(GameFriendsLoader loader) {
		this.loader = loader;
	}

	public void run() {
		loader.activity.friendsAdapter.notifyDataSetChanged();
	}
}
