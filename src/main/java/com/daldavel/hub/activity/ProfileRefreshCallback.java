/*
 * A failure queues ShowBothPanelsTask on the UI thread. A success works out the list heights and
 * queues PopulateProfileTask with both lists, the user, the heights and the totals.
 */
package com.daldavel.hub.activity;

import com.daldavel.hub.api.asyncdelegate.AsyncDelegateFriendProfile;
import com.daldavel.hub.api.resource.GameItem;
import com.daldavel.hub.api.resource.User;

import java.util.ArrayList;

final class ProfileRefreshCallback implements AsyncDelegateFriendProfile {
	
	final ActivityMyInfo activity;
	
	ProfileRefreshCallback(ActivityMyInfo activity) {
		this.activity = activity;
	}
	
	@SuppressWarnings("rawtypes")
	@Override
	public final void onFail(Object sender, String resultCode, String errorMessage) {
		this.activity.runOnUiThread(new ShowBothPanelsTask(this));
	}

	@SuppressWarnings("rawtypes")
	@Override
	public final void onSuccess(User newFriend,
			ArrayList<User> listFriendList, int totalFriendListCount,
			ArrayList<GameItem> listGame, int totalGameListCount) {
		// Each height is the returned list's size times ActivityMyInfo.cellHeight, not the total
		// count; three games with a cellHeight of 60 give 180.
		int gameHeight = listGame.size() * ActivityMyInfo.cellHeight;
		int friendHeight = listFriendList.size() * ActivityMyInfo.cellHeight;
		
		this.activity.runOnUiThread(new PopulateProfileTask(this, listGame, listFriendList, newFriend, gameHeight, friendHeight, totalGameListCount, totalFriendListCount));
	}

}
