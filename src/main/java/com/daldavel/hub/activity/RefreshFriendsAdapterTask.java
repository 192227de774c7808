/*
 * Tells the game friends adapter its data changed; run it on the UI thread.
 */
package com.daldavel.hub.activity;

final class RefreshFriendsAdapterTask implements Runnable
{
	private ActivityFriendsGameOfMine activity;
	
	RefreshFriendsAdapterTask(ActivityFriendsGameOfMine parent) {
		activity = parent;
	}

	public void run()
	{
		activity.adapter.notifyDataSetChanged();
	}
}
