/*
 * A Runnable whose run method has no effect when it is posted or called.
 */
package com.daldavel.hub.activity;

final class EmptyTask implements Runnable {

	EmptyTask(ActivityFriends friendsActivity) {
		
	}
	
	@Override
	public void run() {
		// Do nothing
	}
	
}
