/*
 * Holds the logged-in user's friends, split into game friends and other friends, plus two
 * friend-request lists; the getters return these live lists. setFriendsFromServer refills the
 * friend lists with one blocking service call. Lookups by uid search game friends before other
 * friends.
 */
package com.daldavel.hub.api.resource;

import com.daldavel.hub.api.async.AsyncFriendRequestList;
import com.daldavel.hub.api.asyncdelegate.AsyncDelegateFriendRequestList;
import com.daldavel.hub.internal.CSHubInternal;
import com.daldavel.hub.rosemary.RosemaryType;
import com.daldavel.hub.rosemary.RosemaryWSFriend;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 로그인한 유저의 친구 목록과 친구 신청 목록을 관리한다.
 */
public class FriendsManager
{
	/**
	 * The single request asks for this many friends from offset 0.
	 */
	private static final int FRIENDS_LIMIT = 1000;

	/**
	 * Taken from the server's answer, not counted from the lists.
	 */
	public int game_friends_count = 0;
	public int other_friends_count = 0;

	private final CurrentUser user;
	private final ArrayList<User> friendsOfGame = new ArrayList<User>();
	private final ArrayList<User> friendsOfOther = new ArrayList<User>();
	private final ArrayList<User> requestToMe = new ArrayList<User>();
	private final ArrayList<User> requestToYou = new ArrayList<User>();

	FriendsManager(CurrentUser user)
	{
		this.user = user;
	}

	public ArrayList<User> getFriendsOfGame() { return friendsOfGame; }
	public ArrayList<User> getFriendsOfOther() { return friendsOfOther; }
	public ArrayList<User> getFriendsOfRequestToMe() { return requestToMe; }
	public ArrayList<User> getFriendsOfRequestToYou() { return requestToYou; }

	private static User find(ArrayList<User> list, String uid)
	{
		for (User u : list) {
			// The first entry with an equal uid wins.
			if (u.uid.equals(uid)) {
				return u;
			}
		}
		return null;
	}

	public User findUserByUID(String uid)
	{
		User u = find(friendsOfGame, uid);
		return u != null ? u : find(friendsOfOther, uid);
	}

	public boolean isFriend(String uid)
	{
		return findUserByUID(uid) != null;
	}

	/** 내가 신청한(to you) 목록에 있는가 */
	public boolean isRequest(String uid)
	{
		return find(requestToYou, uid) != null;
	}

	/** 나에게 신청한(to me) 목록에 있는가 */
	public boolean isRequested(String uid)
	{
		return find(requestToMe, uid) != null;
	}

	public boolean removeUserOfFriends(String uid)
	{
		User u = findUserByUID(uid);
		// Short-circuit: the other-friends list is tried only when removal from game friends
		// fails.
		return u != null && (friendsOfGame.remove(u) || friendsOfOther.remove(u));
	}

	/**
	 * 서버에서 친구 목록을 받아 게임 친구 / 기타 친구로 나눈다. (동기)
	 */
	public void setFriendsFromServer()
	{
		HashMap<String, Object> data = new RosemaryWSFriend().friendList(user, user.uid, FRIENDS_LIMIT, 0, RosemaryType.FriendType.All.getCode());
		// On any result other than "100", the lists and counts keep their previous contents.
		if (!"100".equals(data.get("result"))) {
			return;
		}
		friendsOfGame.clear();
		friendsOfOther.clear();
		for (User u : (ArrayList<User>) data.get("friends")) {
			// Any friend type other than the game-friends code, unknown ones included, goes to
			// other friends.
			if (u.friendtype.equals(RosemaryType.FriendType.GameFriends.getCode())) {
				friendsOfGame.add(u);
			} else {
				friendsOfOther.add(u);
			}
		}
		// Parsed after the lists are refilled, so a non-numeric count throws NumberFormatException
		// with the new lists already in place.
		game_friends_count = Integer.parseInt((String) data.get("game_friends_count"));
		other_friends_count = Integer.parseInt((String) data.get("other_friends_count"));
	}

	public void getFriendRequestList(AsyncDelegateFriendRequestList delegate)
	{
		// Asynchronous: the answer goes to the delegate, and the main activity serves as the
		// context.
		new AsyncFriendRequestList(CSHubInternal.getInstance().getMainActivity(), delegate).request(user);
	}
}
