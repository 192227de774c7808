/*
 * Runs on the thread started by AsyncFriendList.request. It fetches one page of friends for the
 * user that CSHubInternal reports as current and files each returned friend into that user's
 * FriendsManager by friend type. It then calls the owner's delegate. A result of "100" leads to
 * onSuccess with the page and both type totals; anything else is reduced to a code and message for
 * onFail. Both callbacks run on this worker thread, not on the UI thread.
 */
package com.daldavel.hub.api.async;

import com.daldavel.hub.api.resource.CurrentUser;
import com.daldavel.hub.api.resource.Resource;
import com.daldavel.hub.api.resource.User;
import com.daldavel.hub.internal.CSHubInternal;
import com.daldavel.hub.rosemary.RosemaryType;
import com.daldavel.hub.rosemary.RosemaryWSFriend;
import com.daldavel.hub.util.Util;

import java.util.ArrayList;
import java.util.HashMap;

final class FriendListTask implements Runnable {
	private AsyncFriendList owner;
	private final String keyword;
	private final int offset;
	private final int count;
	private final RosemaryType.FriendType friendType;
	
	FriendListTask(AsyncFriendList owner, String keyword, int offset, int count, RosemaryType.FriendType friendType) {
		this.owner = owner;
		this.keyword = keyword;
		this.offset = offset;
		this.count = count;
		this.friendType = friendType;
	}
	
	@Override
	public final void run() {
		// The user comes from CSHubInternal, not from the caller, so results merge into whoever is
		// current when this thread runs.
		CurrentUser user = CSHubInternal.getInstance().getCurrentUser();
		RosemaryWSFriend wsFriend = new RosemaryWSFriend();
		
		// friendList takes count before offset, the reverse of this class's field order, and the
		// friend type is sent as its code.
		HashMap<String, Object> dataMap = wsFriend.friendList(user, keyword, count, offset, friendType.getCode());
		
		if (dataMap.containsKey("result") && ((String)dataMap.get("result")).equals("100")) {
			ArrayList<User> arrayUser = (ArrayList<User>)dataMap.get("friends");
			// Both totals arrive as strings. If either is missing or not numeric, Integer.valueOf
			// throws and no delegate callback is made.
			int GameFriendCount = Integer.valueOf((String)dataMap.get("game_friends_count")).intValue();
			int OtherFriendCount = Integer.valueOf((String)dataMap.get("other_friends_count")).intValue();
			
			// Entries whose uid isFriend already reports are skipped, so loading the same page
			// twice adds no duplicates. Entries with any other friendtype are not stored but still
			// reach onSuccess.
			for (int i = 0; i < arrayUser.size(); i++) {
				if (arrayUser.get(i).friendtype.equals(RosemaryType.FriendType.GameFriends.getCode())) {
					User buddy = arrayUser.get(i);
					if (!user.getFriendsManager().isFriend(buddy.uid)) {
						user.getFriendsManager().getFriendsOfGame().add(buddy);
					}
				} else if (arrayUser.get(i).friendtype.equals(RosemaryType.FriendType.OtherFriends.getCode()) ) {
					User buddy = arrayUser.get(i);
					if (!user.getFriendsManager().isFriend(buddy.uid)) {
						user.getFriendsManager().getFriendsOfOther().add(buddy);
					}
				}
			}
			// The delegate gets the full page, including entries that were already known.
			owner.delegate.onSuccess(arrayUser, offset, count, GameFriendCount, OtherFriendCount, friendType);
		} else {
			String resultCode = "";
			String resultMessage = "";
			
			// A resultmsg shaped like "code|text" gives its second token, so "E1|Busy" yields
			// "Busy". A null or one-token message throws, and the localized offline string is used
			// instead.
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

			// If neither key pair is present, code and message both stay empty strings.
			owner.delegate.onFail(dataMap, resultCode, resultMessage);
		}
	}
}
