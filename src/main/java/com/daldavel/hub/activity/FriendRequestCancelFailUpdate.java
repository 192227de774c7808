/*
 * Runs after a failed cancel. It shows the update-failed toast and returns the stored row of the
 * member list to the cancel state. It reaches the activity through the owning
 * DeviceCancelRequestTask.
 */
package com.daldavel.hub.activity;

import com.daldavel.hub.api.resource.Resource;
import com.daldavel.hub.internal.UIAssistance;

final class FriendRequestCancelFailUpdate implements Runnable {
	private final Integer position;
	private DeviceCancelRequestTask owner;

	FriendRequestCancelFailUpdate(DeviceCancelRequestTask task, Integer pos) {
		owner = task;
		position = pos;
	}

	public final void run() {
		UIAssistance.showToast(owner.activity, owner.activity.getString(Resource.R("R.string.HUB_FRIENDS_INFO_UPDATE_FAIL")));
		owner.activity.requestAdapter.changeState(position.intValue(), FriendRequestListViewAdapter.STATE_CANCEL, owner.activity.memberListView);
	}
}
