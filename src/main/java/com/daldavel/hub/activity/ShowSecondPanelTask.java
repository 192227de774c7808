/*
 * Switches the friend request flipper to child 2; if the holder's activity or flipper is gone,
 * nothing happens.
 */
package com.daldavel.hub.activity;

final class ShowSecondPanelTask implements Runnable
{
	private FriendRequestActionForwarder owner;
	
	ShowSecondPanelTask(FriendRequestActionForwarder parent) {
		owner = parent;
	}
	
	public void run()
	{
		try
		{
			owner.holder.activity.flipper.setDisplayedChild(2);
		}
		catch(NullPointerException e)
		{
			
		}
		
	}
	
}
