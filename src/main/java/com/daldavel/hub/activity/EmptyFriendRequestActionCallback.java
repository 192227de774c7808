/*
 * Friend-request-action delegate whose callbacks change no state, for callers that must pass a
 * delegate but want no follow-up on success, failure or an already-handled request.
 */
package com.daldavel.hub.activity;

import com.daldavel.hub.api.CSHubType;
import com.daldavel.hub.api.asyncdelegate.AsyncDelegateFriendRequestAction;

final class EmptyFriendRequestActionCallback implements AsyncDelegateFriendRequestAction {

	public final void onAlreadyAcceptBeforeCancel(String uid, CSHubType.HubFriendRequestActionType type, String nickname) {
	}

	public final void onAlreadyCancelBeforeAccept(String uid, CSHubType.HubFriendRequestActionType type, String nickname, String comment) {
	}

	public final void onFail(Object obj, final String errorCode, String errorMsg) {
		// The null check lets a missing error code return without throwing.
		if (errorCode != null && errorCode.equals("210")) {
		}
	}

	public final void onSuccess(String uid, CSHubType.HubFriendRequestActionType type) {
		// A null type throws a NullPointerException at this first comparison; any non-null type
		// returns with nothing done.
		if (type.equals(CSHubType.HubFriendRequestActionType.HubFriendRequestActionType_Accept) || type.equals(CSHubType.HubFriendRequestActionType.HubFriendRequestActionType_Cancel) || type.equals(CSHubType.HubFriendRequestActionType.HubFriendRequestActionType_Deny) || type.equals(CSHubType.HubFriendRequestActionType.HubFriendRequestActionType_Remove)) {
		}
	}
}
