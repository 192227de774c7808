package com.daldavel.hub.activity;

final class ToMeSpinnerShowTask implements Runnable {

	private ActivityFriendsEx friendsActivity;
	private final Integer position;
	
	ToMeSpinnerShowTask(ActivityFriendsEx friendsActivity, Integer position) {
		this.friendsActivity = friendsActivity;
		this.position = position;
	}
	
	@Override
	public void run() {
		try {
			friendsActivity.hub_lv_friend_request_to_me_adapter.changeState(position, FriendRequestListViewAdapter.STATE_SPINNER, friendsActivity.toMeListView);
		} catch(Exception e) {}
	}
	
}
