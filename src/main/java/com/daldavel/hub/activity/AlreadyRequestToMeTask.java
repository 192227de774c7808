/*
 * Marks one row of the owner's requests-to-me list as added and then refreshes the game friends
 * list, reaching both through the owner's activity.
 */
package com.daldavel.hub.activity;

final class AlreadyRequestToMeTask implements Runnable {
	private FriendRequestCallback5 owner;
	private final Integer position;

	AlreadyRequestToMeTask(FriendRequestCallback5 owner, Integer position) {
		this.owner = owner;
		this.position = position;
	}

	public final void run() {
		this.owner.friendsActivity.hub_lv_friend_request_to_me_adapter.changeState(this.position, FriendRequestListViewAdapter.STATE_ADDED, this.owner.friendsActivity.requestToMeListView);
		this.owner.friendsActivity.hub_lv_friend_game_adapter.notifyDataSetChanged();
	}
}
