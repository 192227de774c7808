/*
 * Switches the friends screen's gameNameStatus view to child 1; if a NullPointerException occurs,
 * it finishes the activity instead and ignores any failure there.
 */
package com.daldavel.hub.activity;

final class SwitchViewRunnable implements Runnable {
	private FriendsPendingLoadTask holder;

	SwitchViewRunnable(FriendsPendingLoadTask aSyncTask) {
		holder = aSyncTask;
	}

	public final void run() {
		try {
			holder.friendsActivity.gameNameStatus.setDisplayedChild(1);
		} catch (NullPointerException e) {
			try {
				holder.friendsActivity.finish();
			} catch (Exception e1) {
			}
		}
	}
}
