/*
 * Receives the outcome of a friend-request action for one row of a Facebook friend list and maps
 * each of the four outcomes to its own refresher Runnable. Each refresher is posted to the host
 * activity's UI thread, so the adapter and list-view update runs on the main thread. Every
 * refresher gets this listener together with the adapter, row position and list view captured at
 * construction, so one instance serves one row.
 */
package com.daldavel.hub.activity;

import android.widget.ListView;

import com.daldavel.hub.api.CSHubType;
import com.daldavel.hub.api.asyncdelegate.AsyncDelegateFriendRequestAction;

final class FacebookFriendRequestActionAsyncListener implements AsyncDelegateFriendRequestAction {
	private ActivitySearchFriendsFacebook activity;
	private final FriendRequestListAdapter adapter;
	/**
	 * Index of the adapter row that every outcome applies to; it is fixed when the listener is
	 * built.
	 */
	private final int position;
	private final ListView listView;
	
	FacebookFriendRequestActionAsyncListener(final ActivitySearchFriendsFacebook activity, final FriendRequestListAdapter adapter, final int position, final ListView listView) {
		this.activity = activity;
		this.adapter = adapter;
		this.position = position;
		this.listView = listView; 
	}
	
	@Override
	public final void onAlreadyAcceptBeforeCancel(final String uid, final CSHubType.HubFriendRequestActionType actionType, final String message) {
		activity.hostActivity.runOnUiThread(new AddedStateRefresher(this, adapter, position, listView));
	}

	@Override
	public final void onAlreadyCancelBeforeAccept(final String uid, final CSHubType.HubFriendRequestActionType actionType, final String errorCode, final String message) {
		activity.hostActivity.runOnUiThread(new RequestStateRefresher(this, adapter, position, listView));
	}

	@Override
	public final void onFail(final Object caller, final String errorCode, final String errorMessage) {
		activity.hostActivity.runOnUiThread(new DenyAcceptStateSetter(this, adapter, position , listView));
	}

	@Override
	public final void onSuccess(final String uid, final CSHubType.HubFriendRequestActionType actionType) {
		activity.hostActivity.runOnUiThread(new RequestStateSetter(this, adapter, position, listView));
	}
}
