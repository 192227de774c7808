/*
 * Appends the user at a fixed index of a captured list to the profile friends adapter's data.
 */
package com.daldavel.hub.activity;

import com.daldavel.hub.api.resource.User;

import java.util.ArrayList;

final class AddUserToListTask implements Runnable
{
	private FriendsProfileScrollListener owner;
	private final ArrayList users;
	private final int index;

	AddUserToListTask(FriendsProfileScrollListener parent, ArrayList userList, int idx) {
		owner = parent;
		users = userList;
		index = idx;
	}

	public void run()
	{
		// Only the data list changes here; rows appear once notifyDataSetChanged runs, as
		// RefreshListAdapterTask does, and an out-of-range index throws.
		owner.owner.friendsAdapter.listData.add((User)users.get(index));
	}
	
}
