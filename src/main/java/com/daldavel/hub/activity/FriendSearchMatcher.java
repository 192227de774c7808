/*
 * Splits the entries of a JSON friend array into those whose "uid" equals the email of a user the
 * search returned and those that match no one. The split goes to LoadFriendRequestListsTask on the
 * UI thread as index arrays into the JSON array, plus the matched users in the same order as their
 * indexes. A failed search does nothing.
 */
package com.daldavel.hub.activity;

import com.daldavel.hub.api.asyncdelegate.AsyncDelegateFriendSearch;
import com.daldavel.hub.api.resource.User;

import java.util.ArrayList;

import org.json.JSONArray;

final class FriendSearchMatcher implements AsyncDelegateFriendSearch {
	private final JSONArray friendArray;
	private final String message;
	
	final ActivitySearchFriendsFacebook.FriendsRequestListener listener;
	
	FriendSearchMatcher(ActivitySearchFriendsFacebook.FriendsRequestListener parent, JSONArray friendsJSONArray, String msg) {
		listener = parent;
		friendArray = friendsJSONArray;
		message = msg;
	}
	
	@Override
	public void onSuccess(ArrayList<User> userList) {
		int[] idxs = new int[friendArray.length()];
		int[] strangerIdxs = new int[friendArray.length()];
		User[] matchedUsers = new User[friendArray.length()];
		
		// Unused slots must read -1 (and null for users) because Java zero-fills int arrays and 0
		// is a valid index; e.g. three entries where only the second matches give idxs [1,-1,-1],
		// matchedUsers [u,null,null], strangerIdxs [0,2,-1].
		for (int i = 0; i < idxs.length; i++) {
			idxs[i] = -1;
		}
		for (int i = 0; i < strangerIdxs.length; i++) {
			strangerIdxs[i] = -1;
		}
		for (int i = 0; i < matchedUsers.length; i++) {
			matchedUsers[i] = null;
		}
		
		int matchCtr = 0;
		int strangerCtr = 0;
		for(int i = 0; i < friendArray.length(); i++) {
			boolean found = false;
			
			for(int j = 0; j < userList.size(); j++) {
				// Any exception for one pair, such as a missing "uid" key or a null email, is
				// swallowed and counts as no match for that pair.
				try {
					if(userList.get(j).email.equals(friendArray.getJSONObject(i).getString("uid"))) {
						found = true;
						matchedUsers[matchCtr] = userList.get(j);
						break;
					}
				} catch (Exception e) {
				}
			}
			
			if(found) {
				idxs[matchCtr] = i;
				matchCtr++;
			} else {
				strangerIdxs[strangerCtr] = i;
				strangerCtr++;
			}
		}
		
		try {
			listener.activity.hostActivity.runOnUiThread(new LoadFriendRequestListsTask(FriendSearchMatcher.this, message, idxs, matchedUsers, strangerIdxs));
		} catch(Exception e) {
		}
		
	}

	@Override
	public void onFail(Object tag, String errorCode, String errorMsg) {
	}

}
