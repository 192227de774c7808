/*
 * Runnable that adds an empty-list footer with the "no games" message to the loader's activity's
 * games list; each run adds one more footer.
 */
package com.daldavel.hub.activity;

import com.daldavel.hub.api.resource.Resource;

final class ShowNoGamesRunnable implements Runnable {
	private FriendGameListLoader loader;

	ShowNoGamesRunnable(FriendGameListLoader loader) {
		this.loader = loader;
	}

	public void run() {
		loader.activity.gamesListView.addFooterView(ActivityFriendsInfoGame.createEmptyView(loader.activity, loader.activity,
				loader.activity.getString(Resource.R("R.string.HUB_MYINFO_GAMES_LIST_NO_EXIST"))));
	}
}
