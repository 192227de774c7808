/*
 * Async callback for accepting or cancelling a friend request. It has separate outcomes for a
 * request the other side already accepted before a cancel or cancelled before an accept, plus
 * plain failure.
 */
package com.daldavel.hub.api.asyncdelegate;

import com.daldavel.hub.api.CSHubType;

public interface AsyncDelegateFriendRequestAction
{
	public abstract void onSuccess(String uid, CSHubType.HubFriendRequestActionType actionType);
	public abstract void onAlreadyAcceptBeforeCancel(String uid, CSHubType.HubFriendRequestActionType actionType, String friendType);
	public abstract void onAlreadyCancelBeforeAccept(String uid, CSHubType.HubFriendRequestActionType actionType, String resultCode, String resultMsg);
	public abstract void onFail(Object reservedData, String resultCode, String resultMsg);
}
