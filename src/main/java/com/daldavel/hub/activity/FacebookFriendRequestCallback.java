/*
 * Turns the four outcomes of a friend request into row updates: each callback posts a different
 * runnable to the host activity's UI thread, handing it the adapter, row position and list view
 * captured at construction. The values the server returns are ignored, so only the stored position
 * decides which row changes.
 */
package com.daldavel.hub.activity;

import android.widget.ListView;

import com.daldavel.hub.api.asyncdelegate.AsyncDelegateFriendRequest;

final class FacebookFriendRequestCallback implements AsyncDelegateFriendRequest {
	private ActivitySearchFriendsFacebook activity;
	private final FriendRequestListAdapter adapter;
	private final int position;
	private final ListView listView;
	
	FacebookFriendRequestCallback(ActivitySearchFriendsFacebook parent, FriendRequestListAdapter sourceAdapter, int sourcePosition, ListView sourceListView) {
		activity = parent;
		adapter = sourceAdapter;
		position = sourcePosition;
		listView = sourceListView;
	}

	@Override
	public void onAlreadyRequestFriendToMe(String userID, String pid, String requestedMsg, String userState) {
		activity.hostActivity.runOnUiThread(new ListItemAddedRunnable(FacebookFriendRequestCallback.this, adapter, position, listView));
	}

	@Override
	public void onAlreadyRequestFriendToYou(String userID, String requestedMsg, String userState) {
		activity.hostActivity.runOnUiThread(new ListItemCancelRunnable2(FacebookFriendRequestCallback.this, adapter, position, listView));
	}

	/**
	 * Failure shows no error text: errorCode and errorMsg are dropped and only
	 * ListItemRequestRunnable is posted.
	 */
	@Override
	public void onFail(Object tag, String errorCode, String errorMsg) {
		activity.hostActivity.runOnUiThread(new ListItemRequestRunnable(FacebookFriendRequestCallback.this, adapter, position, listView));
	}

	@Override
	public void onSuccess(String pid) {
		activity.hostActivity.runOnUiThread(new ListItemCancelRunnable(FacebookFriendRequestCallback.this, adapter, position, listView));
	}

}
