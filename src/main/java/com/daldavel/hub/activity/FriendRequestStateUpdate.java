package com.daldavel.hub.activity;

final class FriendRequestStateUpdate implements Runnable {
	private final Integer position;
	private DeviceCancelRequestTask owner;

	FriendRequestStateUpdate(DeviceCancelRequestTask task, Integer pos) {
		owner = task;
		position = pos;
	}

	public final void run() {
		owner.device.hub_lv_friend_request_to_you_adapter.changeState(position.intValue(), FriendRequestListViewAdapter.STATE_REQUEST, owner.device.activity);
	}
}
