/*
 * Flips the friend request screen's flipper to child 2, ignoring a NullPointerException from a
 * missing view.
 */
package com.daldavel.hub.activity;

final class ShowSecondPanelDelayedTask implements Runnable
{
	private FriendRequestActionForwarder owner;
	
	ShowSecondPanelDelayedTask(FriendRequestActionForwarder parent) {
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
