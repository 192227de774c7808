package com.daldavel.hub.activity;

/**
 * Runnable that marks one request-list entry as added and redraws it through the activity's
 * request list view.
 */
final class FriendAddStateUpdater implements Runnable {

	// Fields ------------------------------------------------------------------
	private AcceptFriendRequestTask host;

	private final Integer userId;

	/**
	 * <p>Class constructor.</p>
	 *
	 * @param		task	AcceptFriendRequestTask instance
	 * @param		userId	position of the entry to update
	 */
	FriendAddStateUpdater(AcceptFriendRequestTask task, final Integer userId) {
		this.host = task;
		this.userId = userId;
	}

	@Override
	public final void run() {
		// userId is passed to changeState as the list position, not looked up; a null userId
		// throws on unboxing.
		host.activity.requestAdapter.changeState(userId.intValue(), FriendRequestListViewAdapter.STATE_ADDED, host.activity.requestListView);
	}

}// end of class FriendAddStateUpdater
