/*
 * Asks RosemaryWSGame for the current user's games on each load, with pageLimit as the page size
 * and the adapter's current item count as the offset. It then queues one UI runnable per returned
 * game. The other two callbacks only queue a list notify or a refresh runnable.
 */
package com.daldavel.hub.activity;

import java.util.ArrayList;
import java.util.HashMap;

import com.daldavel.hub.api.resource.CurrentUser;
import com.daldavel.hub.api.resource.GameItem;
import com.daldavel.hub.api.ui.dynimicloading.OnScrollListenerForListViewDelegate;
import com.daldavel.hub.internal.CSHubInternal;
import com.daldavel.hub.rosemary.RosemaryWSGame;

/**
 * My games page of my info: loads the next page of my games as the list scrolls.
 */
final class GameListHolder implements OnScrollListenerForListViewDelegate {
	final ActivityMyInfoEx activity;

	GameListHolder(ActivityMyInfoEx activity) {
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	public final boolean onDataLoadingAndReturnIsMoreData() {
		CurrentUser me = CSHubInternal.getInstance().getCurrentUser();
		// The offset is listData's size at request time; with 20 items loaded and pageLimit 10,
		// the request starts at item 20.
		HashMap<String, Object> result = new RosemaryWSGame().userGameList(me, me.uid, activity.pageLimit, activity.gamesAdapter.listData.size());
		// Without a "count" key, loading ends and the list is left as it is.
		if (!result.containsKey("count")) {
			return false;
		}
		// The count arrives as a String and is parsed; zero or less adds a footer and stops
		// loading, and a non-numeric value throws NumberFormatException.
		if (Integer.valueOf((String) result.get("count")) <= 0) {
			activity.runOnUiThread(new FooterAdder(this));
			return false;
		}
		ArrayList<GameItem> games = (ArrayList<GameItem>) result.get("games");
		for (GameItem game : games) {
			activity.runOnUiThread(new ListItemAdder(this, game));
		}
		// More data is reported only when this page returned at least one game.
		return games.size() > 0;
	}

	public final void onReadyToNextDataLoading() {
		activity.runOnUiThread(new ListNotifier(this));
	}

	public final void onDataLoadEnd() {
		activity.runOnUiThread(new ListRefresher(this));
	}
}
