/*
 * Runnable that sets both the more-games and more-friends flippers to child 1, the same child a
 * total of zero selects.
 */
package com.daldavel.hub.activity;

final class ResetDisplayRunnable implements Runnable {

	ResetDisplayRunnable(final MyInfoProfileCallback callback) {
		this.owner = callback;
	}
	private MyInfoProfileCallback owner;
	
	@Override
	public final void run() {
		
		owner.activity.moreGamesChanger.setDisplayedChild(1);
		owner.activity.moreFriendsChanger.setDisplayedChild(1);
	}
}
