/*
 * Handles the same four friend-request outcomes, but posts ChangeState task runnables to the host
 * activity's UI thread. Each outcome maps to its own task, and each task receives the adapter, row
 * position and list view captured at construction.
 */
package com.daldavel.hub.activity;

import android.widget.ListView;

import com.daldavel.hub.api.CSHubType;
import com.daldavel.hub.api.asyncdelegate.AsyncDelegateFriendRequestAction;

final class FacebookFriendRequestActionListener implements AsyncDelegateFriendRequestAction{
	private ActivitySearchFriendsFacebook activity;
	private final FriendRequestListAdapter adapter;
	private final int position;
	/**
	 * List view handed to each posted task together with the adapter and position.
	 */
	private final ListView listView; 
	
	FacebookFriendRequestActionListener(final ActivitySearchFriendsFacebook activity, final FriendRequestListAdapter adapter, final int position, final ListView listView) {
		this.activity = activity;
		this.adapter = adapter;
		this.position = position;
		this.listView = listView;
	}
	
	@Override
	public final void onAlreadyAcceptBeforeCancel(String uid, CSHubType.HubFriendRequestActionType actionType, String message) {
		activity.hostActivity.runOnUiThread(new ChangeStateAddedTask(this, adapter, position, listView));
	}

	@Override
	public final void onAlreadyCancelBeforeAccept(String uid, CSHubType.HubFriendRequestActionType actionType, String errorCode, String message) {
		activity.hostActivity.runOnUiThread(new ChangeStateRequestTask(this, adapter, position, listView));
	}

	@Override
	public final void onFail(Object caller, String errorCode, String errorMessage) {
		activity.hostActivity.runOnUiThread(new ChangeStateDenyAcceptTask(this, adapter, position , listView));
	}

	/**
	 * Success posts ChangeStateAddedAltTask, which is a different task from the
	 * ChangeStateAddedTask posted for the already-accepted case.
	 */
	@Override
	public final void onSuccess(String uid, CSHubType.HubFriendRequestActionType actionType) {
		activity.hostActivity.runOnUiThread(new ChangeStateAddedAltTask(this, adapter, position, listView));
	}
}
