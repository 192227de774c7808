package com.daldavel.hub.activity;

import android.app.Activity;

import com.daldavel.hub.api.ui.dynimicloading.OnScrollListenerForListViewDelegate;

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
		this.loader.loadNextPage();
		return this.loader.hasMore();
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
