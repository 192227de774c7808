/*
 * Flips the game friends screen to child 1 when the first page is empty, closing the activity if
 * the flipper is missing.
 */
package com.daldavel.hub.activity;

final class ShowFirstPanelOrFinishTask implements Runnable
{
	private LoadGameFriendsTask loader;
	
	ShowFirstPanelOrFinishTask(LoadGameFriendsTask parent) {
		loader = parent;
	}
	
	public void run()
	{
		try
		{
			loader.activity.viewFlipper.setDisplayedChild(1);
		}
		catch(NullPointerException e)
		{
			loader.activity.finish();
		}

	}
}
