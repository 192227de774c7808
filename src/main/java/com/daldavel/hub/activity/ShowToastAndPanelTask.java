/*
 * Flips the friend request flipper to child 2 and then toasts the message; if the flip throws
 * NullPointerException the toast is skipped too.
 */
package com.daldavel.hub.activity;

import com.daldavel.hub.internal.UIAssistance;

final class ShowToastAndPanelTask implements Runnable
{
	private FriendRequestActionForwarder owner;
	private final String message;
	
	ShowToastAndPanelTask(FriendRequestActionForwarder parent, String msg) {
		owner = parent;
		message = msg;
	}
	
	public void run()
	{
		try
		{
			owner.holder.activity.flipper.setDisplayedChild(2);
			UIAssistance.showToast(owner.holder.activity, message);
		}
		catch(NullPointerException e)
		{
			
		}
		
	}
}
