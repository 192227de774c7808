package com.daldavel.hub.activity;

final class EmptyTask implements Runnable {

	EmptyTask(ActivityFriendsEx friendsActivity) {
		
	}
	
	@Override
	public void run() {
		// Do nothing
	}
	
}
