package com.daldavel.hub.activity;

import android.view.View;

import com.daldavel.hub.api.resource.User;
import com.daldavel.hub.internal.UIAssistance;

import java.util.ArrayList;

final class UpdateInviteListTask implements Runnable
{
	private DeviceContactsLoadTask owner;
	private final ArrayList users;
	
	UpdateInviteListTask(DeviceContactsLoadTask parent, ArrayList userList) {
		owner = parent;
		users = userList;
	}
	
	public void run()
	{
		if(owner.device.requestAdapter.getCount()>0)
		{
			owner.device.memberChanger.setDisplayedChild(1);
		}

		owner.device.requestAdapter.notifyDataSetChanged();
		
		for(int i=0; i<users.size(); i++)
		{
			owner.device.inviteAdapter.add((User)users.get(i), FriendRequestListViewAdapter.STATE_INVITE);
			View view = owner.device.inviteAdapter.getView(i,null,null);
			view.setClickable(false);

			owner.device.inviteListView.getLayoutParams().height+=ActivitySearchFriendsDevice.cellHeight;
		}
		if(owner.device.inviteAdapter.getCount()>0)
		{
			owner.device.inviteChanger.setDisplayedChild(1);
		}

		owner.device.inviteAdapter.notifyDataSetChanged();

		UIAssistance.dismissProgressDialog();
	}
}
