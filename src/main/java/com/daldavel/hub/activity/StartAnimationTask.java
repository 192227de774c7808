/*
 * A task that starts the activity's loading animator and swallows any exception, including one
 * from a null animator.
 */
package com.daldavel.hub.activity;

final class StartAnimationTask implements Runnable {

	private ActivityFriendsEx friendsActivity;
	
	StartAnimationTask(ActivityFriendsEx friendsActivity) {
		this.friendsActivity = friendsActivity;
	}
	
	@Override
	public void run() {
		try {
			friendsActivity.loadingAnimator.startAnimation();
		} catch(Exception e) {}
	}
	
}
