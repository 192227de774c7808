/*
 * Stops the friends screen's loading animation, ignoring any exception it throws.
 */
package com.daldavel.hub.activity;

final class StopAnimationTask implements Runnable
{
	private ActivityFriendsEx activity;
	
	StopAnimationTask(ActivityFriendsEx a) {
		activity = a;
	}
	
	public void run()
	{
		try
		{
			activity.loadingView.stopAnimation();
		}
		catch (Exception e)
		{
		}

	}
}
