/*
 * Sends a friend invite from the current user to the target uid, then posts one of three toast
 * tasks to the activity's UI thread according to the reply map.
 */
package com.daldavel.hub.activity;

import com.daldavel.hub.api.resource.CurrentUser;
import com.daldavel.hub.internal.CSHubInternal;
import com.daldavel.hub.rosemary.RosemaryWSFriend;

import java.util.HashMap;

final class InviteFriendRunnable implements Runnable {

	InviteFriendRunnable(final ActivitySearchFriendsInvite activity, final String uid) {
		this.activity = activity;
		this.targetId = uid;
	}
	
	final ActivitySearchFriendsInvite activity;
	private final String targetId;
	
	@Override
	public final void run() {
		
		RosemaryWSFriend wsfriend = new RosemaryWSFriend();
		
		String reqTargetUid = targetId;
		
		CSHubInternal internal = CSHubInternal.getInstance();
		CurrentUser currentUser = internal.getCurrentUser();
		
		// containsKey is called on the returned map directly, so a null map throws here.
		HashMap<String, String> map = wsfriend.friendRequestInvite(currentUser, reqTargetUid);
		
		// Result 100 means success. Any other reply that carries a resultmsg shows that message. A
		// reply with neither falls back to the generic failure toast.
		if(map.containsKey("result") && map.get("result").equals("100")) {
			
			activity.runOnUiThread(new UpdateSuccessToastRunnable(InviteFriendRunnable.this));
		} else if(map.containsKey("resultmsg")) {
			
			activity.runOnUiThread(new ResultMessageToastRunnable(InviteFriendRunnable.this, map));
		} else {
			
			activity.runOnUiThread(new UpdateFailToastRunnable(InviteFriendRunnable.this));
		}
	}
}
