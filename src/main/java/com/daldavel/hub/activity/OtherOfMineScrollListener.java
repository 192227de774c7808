/*
 * Starts loading the next page of other friends on a new thread once the list is scrolled to its
 * end.
 */
package com.daldavel.hub.activity;

import android.widget.AbsListView;

final class OtherOfMineScrollListener implements AbsListView.OnScrollListener {
	
	private ActivityFriendsOtherOfMine activity;
	
	OtherOfMineScrollListener(ActivityFriendsOtherOfMine parent) {
		this.activity = parent;
	}

	@Override
	public final void onScroll(final AbsListView view, final int firstVisibleItem,
		final int visibleItemCount, final int totalItemCount) {
		// The end is reached when the first visible index plus the visible count equals the total,
		// for example 30 + 10 == 40. An empty list (0 + 0 == 0) also matches. The loading flag
		// keeps repeated scroll callbacks from starting more threads.
		if ((firstVisibleItem + visibleItemCount == totalItemCount) && !this.activity.loading) {
			synchronized (this.activity.loadRunnable) {
				this.activity.loading = true;
				new Thread(this.activity.loadRunnable).start();
			}
		}
	}

	@Override
	public final void onScrollStateChanged(final AbsListView view, final int scrollState) {
	}
}
