package com.daldavel.hub.activity;

import android.content.Context;
import android.widget.ListView;

import com.daldavel.hub.api.resource.User;

import java.util.ArrayList;

/**
 * Paged version of the address-book search: the contacts list is filled a page at a time.
 */
public class ActivitySearchFriendsDeviceEx extends ActivitySearchFriendsDevice {
	FriendRequestListViewAdapter contactsAdapter;
	ListView contactsListView;

	// One page of the address book: at most count contacts, starting at index from.
	public ArrayList<User> getContacts(Context context, int from, int count) {
		ArrayList<User> contacts = getContacts(context);
		int end = Math.min(from + count, contacts.size());
		return new ArrayList<User>(contacts.subList(Math.min(from, end), end));
	}
}
