/*
 * Runnable that calls notifyDataSetChanged on a FriendsScrollListener's loader; Android adapters
 * expect that call on the UI thread.
 */
package com.daldavel.hub.activity;

final class AdapterRefreshRunnable implements Runnable {
	private FriendsScrollListener adapterHolder;
	
	AdapterRefreshRunnable(FriendsScrollListener adapterHolder) {
		this.adapterHolder = adapterHolder;
	}
	
	@Override
	public final void run() {
		this.adapterHolder.loader.notifyDataSetChanged();
	}
}
