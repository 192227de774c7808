/*
 * Adds a plain "no friends" footer to the game friends list; GameFriendsLoader posts it to the UI
 * thread when the server reports a friend count of zero.
 */
package com.daldavel.hub.activity;

import android.widget.TextView;

import com.daldavel.hub.api.resource.Resource;

final class AddNoFriendsFooterTask implements Runnable
{
	private GameFriendsLoader loader;

	AddNoFriendsFooterTask(GameFriendsLoader parent) {
		loader = parent;
	}

	public void run()
	{
		try
		{
			TextView waitView = ActivityFriendsInfoGame.createEmptyView(loader.activity, loader.activity, loader.activity.getString(Resource.R("R.string.HUB_MYINFO_FRIENDS_LIST_NO_EXIST")));
			loader.activity.listView.addFooterView(waitView);
		}
		catch(NullPointerException e)
		{
			
		}
	}
	
}
