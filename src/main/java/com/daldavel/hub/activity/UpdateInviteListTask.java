/*
 * Shows the loaded device contacts: reveals the member panel if there are requests, adds each user
 * to the invite list in the invite state, grows that list per user and closes the progress dialog.
 */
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
		if(owner.activity.requestAdapter.getCount()>0)
		{
			owner.activity.memberChanger.setDisplayedChild(1);
		}

		owner.activity.requestAdapter.notifyDataSetChanged();
		
		for(int i=0; i<users.size(); i++)
		{
			owner.activity.inviteAdapter.add((User)users.get(i), FriendRequestListViewAdapter.STATE_INVITE);
			View view = owner.activity.inviteAdapter.getView(i,null,null);
			view.setClickable(false);

			// The list height grows by a fixed cell height per added user, e.g. three users with a
			// cell height of 60 add 180.
			owner.activity.inviteListView.getLayoutParams().height+=ActivitySearchFriendsDevice.cellHeight;
		}
		if(owner.activity.inviteAdapter.getCount()>0)
		{
			owner.activity.inviteChanger.setDisplayedChild(1);
		}

		owner.activity.inviteAdapter.notifyDataSetChanged();

		UIAssistance.dismissProgressDialog();
	}
}
