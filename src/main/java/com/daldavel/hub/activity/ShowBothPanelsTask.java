package com.daldavel.hub.activity;

final class ShowBothPanelsTask implements Runnable
{
	private ProfileRefreshCallback owner;
	
	ShowBothPanelsTask(ProfileRefreshCallback parent) {
		owner = parent;
	}
	
	public void run()
	{
		owner.activity.gamesFlipper.setDisplayedChild(1);
		owner.activity.friendsFlipper.setDisplayedChild(1);
	}
}
