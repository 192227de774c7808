/*
 * Fetches the friend requests involving a given user on a background thread and sorts them into
 * that user's FriendsManager by direction. The owner's delegate then gets either the whole list on
 * success or a code and message on failure. The user is the one passed in by
 * AsyncFriendRequestList, not looked up globally. Both callbacks run on this worker thread.
 */
package com.daldavel.hub.api.async;

import com.daldavel.hub.api.resource.CurrentUser;
import com.daldavel.hub.api.resource.Resource;
import com.daldavel.hub.api.resource.User;
import com.daldavel.hub.rosemary.RosemaryWSFriend;
import com.daldavel.hub.util.Util;

import java.util.ArrayList;
import java.util.HashMap;

final class FriendRequestListTask implements Runnable {
	private AsyncFriendRequestList owner;
	private final CurrentUser user;
	
	FriendRequestListTask(AsyncFriendRequestList owner, CurrentUser user) {
		this.owner = owner;
		this.user = user;
	}
	
	@Override
	public final void run() {
		RosemaryWSFriend wsFriend = new RosemaryWSFriend();
		
		// The map holds "result" and, on success, a "friendrequests" list of User.
		HashMap<String, Object> dataMap = wsFriend.friendRequestList(user);
		
		// equals is called on the stored Object without a cast, so a non-String result simply
		// fails the test.
		if (dataMap.containsKey("result") && dataMap.get("result").equals("100")) {
			ArrayList<User> arrayUser = (ArrayList<User>)dataMap.get("friendrequests");
			
			// Status "requested" goes to the request-to-me list unless isRequested already knows
			// the uid. Status "request" goes to the request-to-you list unless isRequest knows it.
			// Any other status is ignored, though it stays in the list sent to onSuccess.
			for (int i = 0; i < arrayUser.size(); i++) {
				if (arrayUser.get(i).status.equals("requested")) {
					User buddy = arrayUser.get(i);
					if (!user.getFriendsManager().isRequested(buddy.uid)) {
						user.getFriendsManager().getFriendsOfRequestToMe().add(buddy);
					}
				} else if (arrayUser.get(i).status.equals("request")) {
					User buddy = arrayUser.get(i);
					if (!user.getFriendsManager().isRequest(buddy.uid)) {
						user.getFriendsManager().getFriendsOfRequestToYou().add(buddy);
					}
				}
			}
			
			owner.delegate.onSuccess(arrayUser);
		} else {
			String resultCode = "";
			String resultMessage = "";
			
			// A resultmsg such as "E1|Busy" yields "Busy". A missing or one-token message falls
			// back to the localized offline string, which needs the owner's Context.
			if (dataMap.containsKey("result") || dataMap.containsKey("resultmsg")) {
				resultCode = (String) dataMap.get("result");
				try {
					String tmpResultMsg = (String) dataMap.get("resultmsg");
					ArrayList<String> tmpMessage = Util.stringToArrayListByToken(tmpResultMsg, "|");
					resultMessage = tmpMessage.get(1);
				}catch (Exception e) {
					// 메시지를 읽을 수 없으면 네트워크 오류 메시지를 사용한다.
					resultMessage = (owner.context.getResources().getString(Resource.R("R.string.HUB_ERRORMSG_NETWORK_OFFLINE")));
				}

			} else if (dataMap.containsKey("errorcode") || dataMap.containsKey("errormsg")) {
				resultCode = (String) dataMap.get("errorcode");      
				resultMessage = (String) dataMap.get("errormsg");
			}

			// With none of the four keys present, code and message are both empty strings.
			owner.delegate.onFail(dataMap, resultCode, resultMessage);  
		}
	}
}
