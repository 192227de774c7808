/*
 * Friend-request delegate in which all four callbacks return at once, for callers that send a
 * request and need no reaction to success, failure or an already-pending request.
 */
package com.daldavel.hub.activity;

import com.daldavel.hub.api.asyncdelegate.AsyncDelegateFriendRequest;

final class EmptyFriendRequestCallback implements AsyncDelegateFriendRequest {

	public final void onAlreadyRequestFriendToMe(String uid, String nickname, String photo, String comment) {
	}

	public final void onAlreadyRequestFriendToYou(String uid, String nickname, String comment) {
	}

	public final void onFail(Object obj, String errorCode, String errorMsg) {
	}

	public final void onSuccess(String uid) {
	}
}
