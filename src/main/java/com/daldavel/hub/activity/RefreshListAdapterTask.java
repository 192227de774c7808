/*
 * Redraws the profile screen's friends list from its data; a missing adapter is ignored.
 */
package com.daldavel.hub.activity;

final class RefreshListAdapterTask implements Runnable
{
	private FriendsProfileScrollListener owner;

	RefreshListAdapterTask(FriendsProfileScrollListener parent) {
		owner = parent;
	}

	public void run()
	{
		try
		{
			owner.owner.friendsAdapter.notifyDataSetChanged();
		}
		catch(NullPointerException e)
		{
			
		}
	}
	
}
