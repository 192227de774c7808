/*
 * Refreshes the game friends list after a load and clears the loading flag so scrolling can start
 * the next load; if anything is missing it closes the activity.
 */
package com.daldavel.hub.activity;

final class FriendsLoadFinishedTask implements Runnable
{
	private ActivityFriendsGameOfMine activity;
	
	FriendsLoadFinishedTask(ActivityFriendsGameOfMine parent) {
		activity = parent;
	}
	
	public void run()
	{
		try
		{
			activity.adapter.notifyDataSetChanged();
			activity.loading = false;
		}
		catch(NullPointerException e)
		{
			activity.finish();
		}

	}
}
