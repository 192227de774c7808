/*
 * Sets both profile flippers to child 1, the same child PopulateProfileTask picks for an empty
 * count.
 */
package com.daldavel.hub.activity;

final class ShowBothPanelsTask implements Runnable
{
	private ProfileRefreshCallback owner;
	
	ShowBothPanelsTask(ProfileRefreshCallback parent) {
		owner = parent;
	}
	
	public void run()
	{
		owner.activity.moreGamesFlipper.setDisplayedChild(1);
		owner.activity.moreFriendsFlipper.setDisplayedChild(1);
	}
}
