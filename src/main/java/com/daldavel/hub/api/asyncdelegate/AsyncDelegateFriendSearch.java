/*
 * Async callback delivering the users found by a friend search, or failure codes and a message.
 */
package com.daldavel.hub.api.asyncdelegate;

import com.daldavel.hub.api.resource.User;
import java.util.ArrayList;

public interface AsyncDelegateFriendSearch
{
	public abstract void onSuccess(ArrayList<User> users);
	public abstract void onFail(Object reservedData, String resultCode, String resultMsg);
}
