/*
 * Handles a friend-search result by reporting a status to HubCallback under FriendSearch: -1 on
 * failure and 0 on success, with no parameters.
 */
package com.daldavel.hub.activity;

import com.daldavel.hub.api.CSHubType;
import com.daldavel.hub.api.asyncdelegate.AsyncDelegateFriendSearch;
import com.daldavel.hub.api.resource.User;

import java.util.ArrayList;

final class FriendSearchCallback implements AsyncDelegateFriendSearch {
	@Override
	public final void onFail(final Object caller, final String errorCode, final String errorMessage) {
		HubConstant.HubCallback(CSHubType.HubCommandType.HubCommandType_FriendSearch, -1, null);
	}
	
	@Override
	public final void onSuccess(final ArrayList<User> users) {
		// The list is stored in HubConstant.searchedUsers before the callback fires, so it is
		// already in place when the receiver is notified.
		HubConstant.searchedUsers = users;
		HubConstant.HubCallback(CSHubType.HubCommandType.HubCommandType_FriendSearch, 0, null);
	}
}
