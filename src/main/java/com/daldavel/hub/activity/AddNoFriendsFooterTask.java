package com.daldavel.hub.activity;

import android.widget.TextView;

import com.daldavel.hub.api.resource.Resource;

final class AddNoFriendsFooterTask implements Runnable
{
	private NoFriendsFooterRunnable owner;

	AddNoFriendsFooterTask(NoFriendsFooterRunnable parent) {
		owner = parent;
	}

	public void run()
	{
		try
		{
			TextView waitView = ActivityFriendsInfoGame.createEmptyView(owner.loader.activity, owner.loader.activity, owner.loader.activity.getString(Resource.R("R.string.HUB_MYINFO_FRIENDS_LIST_NO_EXIST")));
			owner.loader.activity.listView.addFooterView(waitView);
		}
		catch(NullPointerException e)
		{
			
		}
	}
	
}
