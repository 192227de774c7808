/*
 * Empties the search activity's request adapter and tells its views to refresh. An adapter that is
 * already empty is left alone, so no redundant refresh is triggered.
 */
package com.daldavel.hub.activity;

/**
 * <p>
 * Search Result Adapter clear.(clear and invalid)
 *
 */
final class ClearAdapterRunnable implements Runnable{
	private HubSearchTask holder = null;

	ClearAdapterRunnable(HubSearchTask _g){
		holder = _g;
	}

	public final void run() {
		if(holder.activity.requestAdapter.getCount() != 0){
			holder.activity.requestAdapter.clear();
			holder.activity.requestAdapter.notifyDataSetChanged();
		}
	}

}
