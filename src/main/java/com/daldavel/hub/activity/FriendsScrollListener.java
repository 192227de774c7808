/*
 * Drives paging of a friend request list. After a 2 second pause, the load step runs the adapter's
 * next-page load on the UI thread and waits for its answer on whether more pages remain.
 */
package com.daldavel.hub.activity;

import android.app.Activity;

import com.daldavel.hub.api.ui.dynimicloading.OnScrollListenerForListViewDelegate;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

final class FriendsScrollListener implements OnScrollListenerForListViewDelegate {

	private Activity context;
	
	FriendRequestListAdapter loader;
			
	public FriendsScrollListener(Activity context, FriendRequestListAdapter list) {
		this.context = context;
		this.loader = list;
	}
	
	@Override
	public final boolean onDataLoadingAndReturnIsMoreData() {
		try {
			Thread.sleep(2000L);
		} catch (Exception e) {}
		// Wrapping the work in a FutureTask lets this caller block on get() until the UI thread
		// has loaded the page, notified the adapter and reported hasMore.
		FutureTask<Boolean> page = new FutureTask<Boolean>(new Callable<Boolean>() {
			public Boolean call() {
				loader.loadNextPage();
				loader.notifyDataSetChanged();
				return loader.hasMore();
			}
		});
		this.context.runOnUiThread(page);
		try {
			return page.get();
		} catch (Exception e) {
			// Any failure while waiting, including interruption, reports no more data.
			return false;
		}
	}

	@Override
	public final void onDataLoadEnd() {
		
	}

	@Override
	public final void onReadyToNextDataLoading() {
		Runnable runnableAddData = new AdapterRefreshRunnable(this);
		context.runOnUiThread(runnableAddData);
	}

}
