/*
 * Receives the outcome of sending a friend request and handles each of the four cases the same
 * way. It builds a Runnable with this callback and posts it to the listener's activity through
 * runOnUiThread. The Runnable is a toast task for an already-pending request in either direction,
 * a fail toast, or a page task on success.
 */
package com.daldavel.hub.activity;

import com.daldavel.hub.api.asyncdelegate.AsyncDelegateFriendRequest;
import com.daldavel.hub.internal.CSHubInternal;

final class FriendRequestSendCallback implements AsyncDelegateFriendRequest {
	final FriendRequestSendListener holder;

	FriendRequestSendCallback(FriendRequestSendListener activityHolder) {
		holder = activityHolder;
	}

	public final void onAlreadyRequestFriendToMe(final String uid, final String requestFrom, final String nickname, final String msg) {
		CSHubInternal.log("mj", "onAlreadyRequestFriendToMe");
		CSHubInternal.getInstance().getCurrentUser().getFriendsManager();
		// Whatever requestFrom holds, the same FriendStateToastTask carrying msg is posted; a null
		// requestFrom throws at this equals call.
		if (requestFrom.equals("game_friends")) {
		} else if (requestFrom.equals("other_friends")) {
		}
		Runnable runnable = new FriendStateToastTask(this, msg);
		holder.activity.runOnUiThread(runnable);
	}

	public final void onAlreadyRequestFriendToYou(String uid, String nickname, String msg) {
		Runnable runnable = new FriendStateToastTaskAlt(this, msg);
		holder.activity.runOnUiThread(runnable);
	}

	public final void onFail(Object obj, String errorCode, String errorMsg) {
		CSHubInternal.log("mj", "onFail");
		Runnable runnable = new ShowFriendFailToastTask(this);
		holder.activity.runOnUiThread(runnable);
	}

	public final void onSuccess(String uid) {
		CSHubInternal.log("mj", "onSuccess");
		Runnable runnable = new FriendStatePageTask(this);
		holder.activity.runOnUiThread(runnable);
	}
}
