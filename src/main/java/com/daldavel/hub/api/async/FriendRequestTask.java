package com.daldavel.hub.api.async;

import com.daldavel.hub.api.resource.CurrentUser;
import com.daldavel.hub.api.resource.Resource;
import com.daldavel.hub.api.resource.User;
import com.daldavel.hub.api.sync.SyncFriendProfile;
import com.daldavel.hub.rosemary.RosemaryType;
import com.daldavel.hub.rosemary.RosemaryWSFriend;
import com.daldavel.hub.util.Util;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Sends a friend request to opponentUid and, depending on the server's result code, updates the
 * current user's friend lists before calling the matching delegate method. On "100" the opponent's
 * profile is fetched synchronously and added to the requests-to-you list. On "300" the profile is
 * filed as a game or other friend. "310" only reports back, and any other reply goes to onFail.
 */
final class FriendRequestTask implements Runnable {
	private AsyncFriendRequest request = null;
	private final CurrentUser user;
	private final String opponentUid;
	private final RosemaryType.RequestFrom requestFrom;
	
	FriendRequestTask(AsyncFriendRequest request, CurrentUser user, String opponentUid,
			RosemaryType.RequestFrom requestFrom) {
		this.request = request;
		this.user = user;
		this.opponentUid = opponentUid;
		this.requestFrom = requestFrom;
	}

	public final void run() {
		RosemaryWSFriend rosemaryWS = new RosemaryWSFriend();
		HashMap<String, String> map = rosemaryWS.friendRequest(user, opponentUid, requestFrom);
		if (map.containsKey("result") && map.get("result").equals("100")) {
			// This local opponentUid comes from the reply and shadows the field, so the lists and
			// callbacks use the server's uid.
			String opponentUid = map.get("opponentuid");
			User otherUser;
			// The profile fetch blocks this thread; when it returns null, the lists are left alone
			// but onSuccess is still called.
			if ((otherUser = new SyncFriendProfile(
					request.context).request(user, opponentUid)) != null) {
				ArrayList<User> friendsOfRequestToYou =
					user.getFriendsManager().getFriendsOfRequestToYou();
				boolean check = false;
				// The scan keeps going after a match; it only decides whether the uid is already
				// present.
				for (int i = 0; i < friendsOfRequestToYou.size(); i++) {
					if (friendsOfRequestToYou.get(i).uid.equals(opponentUid)) {
						check = true;
					}
				}
				// Prevents a second entry for the same uid when the request is repeated.
				if (!check) {
					user.getFriendsManager().getFriendsOfRequestToYou().add(otherUser);
				}
			}
			request.delegate.onSuccess(opponentUid);
		} else if (map.containsKey("result") && map.get("result").equals("300")) {	
			String opponentUid = map.get("opponentuid");
			String friendType = map.get("friendtype");
			String errorCode = map.get("result");
			String errorMsg;
			// With resultmsg present, index 1 of its "|"-token list is used without a try block;
			// without it, a localized already-requested string is used.
			errorMsg = map.containsKey("resultmsg") ?
					Util.stringToArrayListByToken(map.get("resultmsg"), "|").get(1) :
					request.context.getString(Resource.
					R("R.string.HUB_FRIENDS_INFO_PROFILE_REQUEST_FRIEND_ALREADY_FROM_YOU_TO_ME"));

			User otherUser;
			if ((otherUser = new SyncFriendProfile(
					request.context).request(user, opponentUid)) != null) {
				// Only "game_friends" and "other_friends" are filed; a null or other friendtype
				// adds nothing, but the callback below still runs.
				if (otherUser.friendtype != null && otherUser.friendtype.equals("game_friends")) {
					user.getFriendsManager().getFriendsOfGame().add(otherUser);
				} else if (otherUser.friendtype != null && otherUser.friendtype.equals("other_friends")) {
					user.getFriendsManager().getFriendsOfOther().add(otherUser);
				}
			}
			request.delegate.onAlreadyRequestFriendToMe(opponentUid, friendType, errorCode, errorMsg);
		} else if (map.containsKey("result") && map.get("result").equals("310")) {
			String opponentUid = map.get("opponentuid");
			String errorCode = map.get("result");
			String errorMsg;
			errorMsg = map.containsKey("resultmsg") ?
					Util.stringToArrayListByToken(map.get("resultmsg"), "|").get(1) :
					request.context.getString(Resource.
					R("R.string.HUB_FRIENDS_INFO_PROFILE_REQUEST_FRIEND_ALREADY_FROM_ME_TO_YOU"));
			request.delegate.onAlreadyRequestFriendToYou(opponentUid, errorCode, errorMsg);
		} else {
			String errorCode = "";
			String errorMsg = "";
			if (map.containsKey("result") || map.containsKey("resultmsg")) {
				errorCode = map.get("result");
				try {
					// When parsing fails, the localized offline message is used.
					errorMsg = Util.stringToArrayListByToken(map.get("resultmsg"), "|").get(1);
				} catch (Exception e) {
					errorMsg = request.context.getResources().getString(Resource.
							R("R.string.HUB_ERRORMSG_NETWORK_OFFLINE")); 
				}
			} else if (map.containsKey("errorcode") || map.containsKey("errormsg")) {
				errorCode = map.get("errorcode");
				errorMsg = map.get("errormsg");
			}
			request.delegate.onFail(map, errorCode, errorMsg);
		}
	}
}
