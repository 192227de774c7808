/*
 * Supplies paged friend data to the my-info friends list as it scrolls. The loading step fetches
 * the next page from the friend web service and posts one AddFriendItemRunnable per non-null
 * friend. The end and ready hooks each post their own Runnable to the UI thread. The boolean
 * return tells the scroll delegate whether more data may follow.
 */
package com.daldavel.hub.activity;

import com.daldavel.hub.api.resource.CurrentUser;
import com.daldavel.hub.api.resource.User;
import com.daldavel.hub.api.ui.dynimicloading.OnScrollListenerForListViewDelegate;
import com.daldavel.hub.internal.CSHubInternal;
import com.daldavel.hub.rosemary.RosemaryWSFriend;

import java.util.ArrayList;
import java.util.HashMap;

final class MyInfoScrollListener implements OnScrollListenerForListViewDelegate {

	final ActivityMyInfoEx activity;

	MyInfoScrollListener(ActivityMyInfoEx act) {
		this.activity = act;
	}

	public final void onDataLoadEnd() {
		activity.runOnUiThread(new DataLoadEndRunnable(this));
	}

	public final boolean onDataLoadingAndReturnIsMoreData() {
		CurrentUser myInfo = CSHubInternal.getInstance().getCurrentUser();
		RosemaryWSFriend currentUser = new RosemaryWSFriend();
		// The offset sent is the number of friends already in the adapter; for example, with 20
		// loaded and a pageLimit of 10, offset 20 and limit 10 are requested with the filter
		// "all".
		HashMap<String, Object> result = currentUser.friendList(myInfo, myInfo.uid, activity.pageLimit, activity.friendsAdapter.listData.size(), "all");
		if (result.containsKey("game_friends_count") && result.containsKey("other_friends_count")) {
			int newCount = Integer.valueOf((String) result.get("game_friends_count"));
			int newOther = Integer.valueOf((String) result.get("other_friends_count"));
			// If the two counts sum to zero or less, NoFriendsRunnable is posted and false is
			// returned; a missing count key also ends in false.
			if (newCount + newOther <= 0) {
				CSHubInternal.log("mj", "친구가 없습니다.");
				activity.runOnUiThread(new NoFriendsRunnable(this));
			} else {
				ArrayList<User> friendList = (ArrayList<User>) result.get("friends");
				if (friendList.size() > 0) {
					for (int i = 0; i < friendList.size(); i++) {
						if (activity.friendsAdapter != null) {
							User u = friendList.get(i);
							if (u != null) {
								activity.runOnUiThread(new AddFriendItemRunnable(this, u));
							}
						}
					}
					// True is returned whenever this page held at least one entry, even if every
					// entry was null and nothing was posted.
					return true;
				}
			}
		}

		return false;
	}

	public final void onReadyToNextDataLoading() {
		activity.runOnUiThread(new ReadyNextLoadRunnable(this));
	}
}
