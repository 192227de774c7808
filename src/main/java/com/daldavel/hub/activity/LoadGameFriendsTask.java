/*
 * Loads one page of game friends on the thread GameOfMineScrollListener starts and merges it into
 * the current user's friends manager on the UI thread. An empty page flips the view to child 1;
 * otherwise loadFinishedTask refreshes the list and clears the loading flag.
 */
package com.daldavel.hub.activity;

import com.daldavel.hub.api.resource.CurrentUser;
import com.daldavel.hub.api.resource.User;
import com.daldavel.hub.internal.CSHubInternal;
import com.daldavel.hub.rosemary.RosemaryWSFriend;

import java.util.ArrayList;
import java.util.HashMap;

final class LoadGameFriendsTask implements Runnable {
	final ActivityFriendsGameOfMine activity;

	LoadGameFriendsTask(ActivityFriendsGameOfMine parent) {
		activity = parent;
	}

	@Override
	public void run() {
		activity.loading = true;

		CSHubInternal instance = CSHubInternal.getInstance();
		final CurrentUser currentUser = instance.getCurrentUser();
		RosemaryWSFriend runObj = new RosemaryWSFriend();
		// The offset is how many game friends the friends manager already keeps, so pages follow
		// on from what is stored.
		HashMap<String, Object> runObjRet = runObj.friendList(currentUser, currentUser.uid, activity.page, currentUser.getFriendsManager().getFriendsOfGame().size(), "game_friends");

		final ArrayList userList = (ArrayList)runObjRet.get("friends");
		
		if(userList.size() == 0) {
			activity.runOnUiThread(new ShowFirstPanelOrFinishTask(LoadGameFriendsTask.this));
		} else {
			activity.runOnUiThread(new Runnable() {
				public void run() {
					for(int i = 0; i < userList.size(); i++) {
						// only at game friends
						if(((User)userList.get(i)).friendtype.equals("game_friends") && !currentUser.getFriendsManager().isFriend(((User)userList.get(i)).uid)) {
							currentUser.getFriendsManager().getFriendsOfGame().add((User)userList.get(i));
						}
					}
					// Called directly rather than posted, since this runnable is already on the UI
					// thread.
					activity.loadFinishedTask.run();
				}
			});
		}
	}

}
