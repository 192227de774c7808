/*
 * Marks the request-to-me row at the position as added, then redraws the game-friends list so the
 * new friend shows there. Any exception from either adapter call is caught and dropped.
 */
package com.daldavel.hub.activity;

final class AddedFriendUpdater implements Runnable {
	private FriendRequestActionCallback3 parent;
	private final Integer position;

	AddedFriendUpdater(final FriendRequestActionCallback3 parent,
            final Integer position) {
		this.parent = parent;
		this.position = position;
	}

	@Override
	public final void run() {
		try {
			this.parent.friendsActivity.hub_lv_friend_request_to_me_adapter
                .changeState(this.position,
                    FriendRequestListViewAdapter.STATE_ADDED, this.parent.friendsActivity.requestToMeListView);
			this.parent.friendsActivity.hub_lv_friend_game_adapter.notifyDataSetChanged();
		} catch (Exception e) {}
	}
}
