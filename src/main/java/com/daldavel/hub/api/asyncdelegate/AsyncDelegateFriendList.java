/*
 * Async callback for a page of friends, with its offset and count, the game and other friend
 * totals, and the friend type.
 */
package com.daldavel.hub.api.asyncdelegate;

import com.daldavel.hub.api.resource.User;
import com.daldavel.hub.rosemary.RosemaryType;
import java.util.ArrayList;

public interface AsyncDelegateFriendList
{
	public abstract void onSuccess(ArrayList<User> users, int offset, int count, int gameFriendsCount, int otherFriendsCount, RosemaryType.FriendType friendType);
	public abstract void onFail(Object reservedData, String resultCode, String resultMsg);
}
