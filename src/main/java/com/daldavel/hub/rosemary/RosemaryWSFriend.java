/*
 * Friend calls against friend.func. Each method sends one envelope with the caller's session
 * fields plus its own elements and returns RosemaryWSRequest's flat map. Methods returning Object
 * maps request list keys, which come back as ArrayLists of User or GameItem; the rest request only
 * text keys.
 */
package com.daldavel.hub.rosemary;

import com.daldavel.hub.api.resource.CurrentUser;

import java.util.HashMap;

public class RosemaryWSFriend {

	/** actionType: accept, deny, cancel, remove. 300 = 이미 수락되어 취소 불가, 310 = 이미 취소되어 수락 불가 */
	public HashMap<String, String> friendRequestAction(CurrentUser currentUser, String opponentUid, String actionType) {
		// The reply echoes the opponent uid and the resulting friend type.
		return new RosemaryWSRequest("friend.func", "friend_request_action", currentUser)
				.add("opponentuid", opponentUid).add("actiontype", actionType)
				.post("opponentuid", "friendtype");
	}

	/** 300 = 상대가 이미 나에게 신청해서 친구가 됨, 310 = 내가 이미 신청함 */
	public HashMap<String, String> friendRequest(CurrentUser currentUser, String opponentUid, RosemaryType.RequestFrom requestFrom) {
		// The enum is sent by its wire code, for example HubSearch as hubsearch.
		return new RosemaryWSRequest("friend.func", "friend_request", currentUser)
				.add("opponentuid", opponentUid).add("requestfrom", requestFrom.getCode())
				.post("opponentuid", "friendtype");
	}

	public HashMap<String, String> friendRequestInvite(CurrentUser currentUser, String target) {
		return new RosemaryWSRequest("friend.func", "friend_request_invite", currentUser)
				.add("target", target)
				.post();
	}

	/** AddressBook 이면 keyword 는 "|" 로 이은 이메일들 */
	public HashMap<String, Object> friendSearch(CurrentUser currentUser, RosemaryType.RequestFrom requestFrom, String keyword) {
		// registeredusers holds one User per user element: uid comes from the attribute, and the
		// other fields come from child elements.
		return new RosemaryWSRequest("friend.func", "friend_search", currentUser)
				.add("requestfrom", requestFrom.getCode()).add("keyword", keyword)
				.post("registeredusers");
	}

	public HashMap<String, Object> friendList(CurrentUser currentUser, String targetUid, int limit, int offset, String friendType) {
		// This method takes limit before offset but sends offset first, while friendProfile takes
		// them in the other order. Check the argument order at call sites.
		return new RosemaryWSRequest("friend.func", "friend_list", currentUser)
				.add("targetuid", targetUid).add("offset", offset).add("limit", limit).add("friendtype", friendType)
				.post("friends", "game_friends_count", "other_friends_count");
	}

	public HashMap<String, Object> gameFriendList(CurrentUser currentUser, int limit, int offset, String gameIndex) {
		return new RosemaryWSRequest("friend.func", "game_friend_list", currentUser)
				.add("gameindex", gameIndex).add("offset", offset).add("limit", limit)
				.post("count", "friends");
	}

	public HashMap<String, Object> friendProfile(CurrentUser currentUser, String opponentUid, int offset, int limit) {
		// Top-level elements fill the profile keys. User elements inside friends become User
		// objects and game elements inside games become GameItem objects, while the counts stay
		// text.
		return new RosemaryWSRequest("friend.func", "user_profile", currentUser)
				.add("opponentuid", opponentUid).add("offset", offset).add("limit", limit)
				.post("opponentuid", "nickname", "pubavatar", "privavatar", "friendtype", "status", "comment", "country",
						"gender", "bloodtype", "friends", "friends_count", "games", "games_count");
	}

	/** status: requested = 나에게 온 신청, request = 내가 한 신청 */
	public HashMap<String, Object> friendRequestList(CurrentUser currentUser) {
		// Each User in friendrequests carries its status field, which separates received requests
		// from sent ones.
		return new RosemaryWSRequest("friend.func", "friend_request_list", currentUser)
				.post("friendrequests");
	}
}
