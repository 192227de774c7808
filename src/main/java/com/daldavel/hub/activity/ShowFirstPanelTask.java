/*
 * Flips the friend request screen's flipper to child 1; a missing view is silently ignored.
 */
package com.daldavel.hub.activity;

final class ShowFirstPanelTask implements Runnable
{
	private FriendRequestActionForwarder owner;
	
	ShowFirstPanelTask(FriendRequestActionForwarder parent) {
		owner = parent;
	}
	
	public void run()
	{
		try
		{
			owner.holder.activity.flipper.setDisplayedChild(1);
		}
		catch(NullPointerException e)
		{
			
		}
		
	}
	
}
