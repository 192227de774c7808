/*
 * Async callback for sending a friend request: success, a request already pending in either
 * direction, or failure, with result codes where given.
 */
package com.daldavel.hub.api.asyncdelegate;

public interface AsyncDelegateFriendRequest
{
	public abstract void onSuccess(String uid);
	public abstract void onAlreadyRequestFriendToMe(String uid, String friendType, String resultCode, String resultMsg);
	public abstract void onAlreadyRequestFriendToYou(String uid, String resultCode, String resultMsg);
	public abstract void onFail(Object reservedData, String resultCode, String resultMsg);
}
