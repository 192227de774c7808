/*
 * Async callback for a friend's profile: the user, lists of their friends and games, and a count
 * for each list.
 */
package com.daldavel.hub.api.asyncdelegate;

import com.daldavel.hub.api.resource.GameItem;
import com.daldavel.hub.api.resource.User;
import java.util.ArrayList;

public interface AsyncDelegateFriendProfile
{
	public abstract void onSuccess(User user, ArrayList<User> friends, int friendsCount, ArrayList<GameItem> games, int gamesCount);
	public abstract void onFail(Object reservedData, String resultCode, String resultMsg);
}
