/*
 * Friend-request list delegate that ignores both outcomes: a fetched user list and any error code
 * or message are dropped without effect.
 */
package com.daldavel.hub.activity;

import com.daldavel.hub.api.asyncdelegate.AsyncDelegateFriendRequestList;
import com.daldavel.hub.api.resource.User;

import java.util.ArrayList;

final class NoOpFriendRequestListCallback implements AsyncDelegateFriendRequestList {
	@Override
	public final void onFail(final Object caller, final String errorCode, final String errorMessage) {
	}
	
	@Override
	public final void onSuccess(final ArrayList<User> users) {
	}
}
