/*
 * Feeds a paged list of game friends to the game info screen as the user scrolls. The loading
 * callback fetches one page from the server with a blocking call, posts the new rows to the UI
 * thread and returns whether more pages may follow.
 */
package com.daldavel.hub.activity;

import com.daldavel.hub.api.resource.CurrentUser;
import com.daldavel.hub.api.resource.User;
import com.daldavel.hub.api.ui.dynimicloading.OnScrollListenerForListViewDelegate;
import com.daldavel.hub.internal.CSHubInternal;
import com.daldavel.hub.rosemary.RosemaryWSFriend;

import java.util.ArrayList;
import java.util.HashMap;

final class GameFriendsLoader implements OnScrollListenerForListViewDelegate {
	final ActivityFriendsInfoGame activity;

	GameFriendsLoader(ActivityFriendsInfoGame parent) {
		activity = parent;
	}

	@Override
	public void onDataLoadEnd() {
	}

	@Override
	public boolean onDataLoadingAndReturnIsMoreData() {
		CSHubInternal instance = CSHubInternal.getInstance();
		CurrentUser currentUser = instance.getCurrentUser();
		RosemaryWSFriend runObj = new RosemaryWSFriend();
		// The offset is the number of rows already in the adapter, so with 20 loaded the next
		// request asks for numOfLoad friends from 20 onward.
		HashMap<String, Object> runObjRet = runObj.gameFriendList(currentUser, ActivityFriendsInfoGame.numOfLoad, activity.friendsAdapter.listData.size(), activity.gameInfo.gameindex);

		if(runObjRet.containsKey("count")) {

			// "count" arrives as a string; a non-numeric value throws NumberFormatException out of
			// this method.
			int size = Integer.valueOf((String)runObjRet.get("count")).intValue();

			if(size > 0) {
				final ArrayList userList = (ArrayList)runObjRet.get("friends");
	
				if(userList.size() == 0) {
					return false;
				} else {
					try
					{
						// Adapter data may only be touched on the UI thread, so the append and
						// refresh are posted there.
						activity.runOnUiThread(new Runnable() {
							public void run() {
								activity.friendsAdapter.listData.addAll(userList);
								activity.friendsAdapter.notifyDataSetChanged();
							}
						});
					}
					catch (NullPointerException e)
					{
						activity.finish();
					}
					
					return true;
				}
			} else {
				// in case of no friends
				activity.runOnUiThread(new AddNoFriendsFooterTask(GameFriendsLoader.this));
				return false;
			}
		} else {
			return false;
		}
	}

	@Override
	public void onReadyToNextDataLoading() {
		activity.runOnUiThread(new NextDataLoadRunnable(GameFriendsLoader.this));
	}
}
