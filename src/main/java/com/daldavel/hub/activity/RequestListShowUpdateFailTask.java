/*
 * Reports a failed friend update for one row. It shows the update-fail toast on the holder's
 * activity, then returns that row of requestAdapter to STATE_REQUEST using memberListView.
 */
package com.daldavel.hub.activity;

import com.daldavel.hub.api.resource.Resource;
import com.daldavel.hub.internal.UIAssistance;

final class RequestListShowUpdateFailTask implements Runnable {
	private DeviceFriendRequestTask holder;
	private final Integer position;

	RequestListShowUpdateFailTask(final DeviceFriendRequestTask holder, final Integer position) {
		this.holder = holder;
		this.position = position;
	}

	@Override
	public final void run() {
		UIAssistance.showToast(holder.activity, holder.activity.getString(Resource.R("R.string.HUB_FRIENDS_INFO_UPDATE_FAIL")));
		
		holder.activity.requestAdapter.changeState(position, FriendRequestListViewAdapter.STATE_REQUEST, holder.activity.memberListView);
	}
}
