/*
 * Tells the loader activity's gamesAdapter that its data changed, so the games list redraws.
 */
package com.daldavel.hub.activity;

final class HideFooterRunnable implements Runnable {
	private FriendGameListLoader loader;

	HideFooterRunnable(FriendGameListLoader loader) {
		this.loader = loader;
	}

	public void run() {
		loader.activity.gamesAdapter.notifyDataSetChanged();
	}
}
