/*
 * Async callback delivering the users in a friend request list, or failure codes and a message.
 */
package com.daldavel.hub.api.asyncdelegate;

import com.daldavel.hub.api.resource.User;
import java.util.ArrayList;

public interface AsyncDelegateFriendRequestList
{
	public abstract void onSuccess(ArrayList<User> users);
	public abstract void onFail(Object reservedData, String resultCode, String resultMsg);
}
