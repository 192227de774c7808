package com.daldavel.hub.api.sync;

import android.content.Context;

import com.daldavel.hub.api.resource.CurrentUser;
import com.daldavel.hub.api.resource.User;
import com.daldavel.hub.rosemary.RosemaryWSFriend;

import java.util.HashMap;

/**
 * FriendProfileTask 의 동기 버전: 프로필을 받아 User 로 돌려준다. 실패하면 null.
 */
public class SyncFriendProfile {

	public SyncFriendProfile(Context context) {
	}

	public User request(CurrentUser user, String uid) {
		HashMap data = new RosemaryWSFriend().friendProfile(user, uid, 0, 0);
		if (!"100".equals(data.get("result"))) {
			return null;
		}
		return profileUser(data);
	}

	/** the profile's user, from the keys of a friend_profile answer (FriendProfileTask reads it the same way) */
	public static User profileUser(HashMap data) {
		User retUser = new User();
		retUser.uid = (String)data.get("opponentuid");
		retUser.nickname = (String)data.get("nickname");
		retUser.pubavatar = (String)data.get("pubavatar");
		retUser.privavatar = (String)data.get("privavatar");
		retUser.friendtype = (String)data.get("friendtype");
		retUser.status = (String)data.get("status");
		retUser.comment = (String)data.get("comment");
		retUser.countryCode = (String)data.get("country");
		retUser.gender = (String)data.get("gender");
		retUser.bloodtype = (String)data.get("bloodtype");
		return retUser;
	}
}
