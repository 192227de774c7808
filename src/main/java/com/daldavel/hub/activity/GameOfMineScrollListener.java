/*
 * Starts a background load of game friends once the list is scrolled to its last row and no load
 * is running.
 */
package com.daldavel.hub.activity;

import android.widget.AbsListView;

final class GameOfMineScrollListener implements AbsListView.OnScrollListener {
	private ActivityFriendsGameOfMine activity;
	
	GameOfMineScrollListener(ActivityFriendsGameOfMine parent) {
		activity = parent;
	}
	
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// E.g. first visible 10 plus 5 visible equals total 15, so the end is on screen;
		// FriendsLoadFinishedTask clears the flag again.
		if (visibleItemCount + firstVisibleItem == totalItemCount && !activity.loading) {
			synchronized(activity.loadTask) {
				activity.loading = true;
				Thread thread = new Thread(activity.loadTask);
				thread.start();
			}
		}
	}

	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}
}
