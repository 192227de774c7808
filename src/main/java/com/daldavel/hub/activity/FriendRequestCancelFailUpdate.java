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
		UIAssistance.showToast(owner.device, owner.device.getString(Resource.R("R.string.HUB_FRIENDS_INFO_UPDATE_FAIL")));
		owner.device.hub_lv_friend_request_to_you_adapter.changeState(position.intValue(), FriendRequestListViewAdapter.STATE_CANCEL, owner.device.activity);
	}
}
