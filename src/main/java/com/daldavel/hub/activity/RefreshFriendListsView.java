/*
 * Switches the friends screen from its title view to the tabbed view and brings all four friend
 * lists up to date from the shared friends manager. It shows the tab group and search button and
 * picks the flipper page for the checked tab. It then fills any adapter not yet initialised and
 * redraws both tabs.
 */
package com.daldavel.hub.activity;

import android.view.View;

import com.daldavel.hub.api.resource.CurrentUser;
import com.daldavel.hub.api.resource.Resource;
import com.daldavel.hub.internal.CSHubInternal;

final class RefreshFriendListsView implements Runnable {
	private ActivityFriends activity;

	RefreshFriendListsView(final ActivityFriends parent) {
		activity = parent;
	}

	@Override
	public final void run() {
		activity.navigationTitle.setVisibility(View.GONE);
		activity.friendTypeGroup.setVisibility(View.VISIBLE);
		activity.searchFriendsButton.setVisibility(View.VISIBLE);
		// The flipper page follows the checked button: the first tab gives page 1 and the second
		// gives page 2. Any other id leaves the page as it was. Page 0 is the title view that
		// ShowFriendsView selects.
		int checkedRadioButtonId = activity.friendTypeGroup.getCheckedRadioButtonId();
		if (checkedRadioButtonId == Resource.R("R.id.hub_friend_1")) {
			activity.friendTypeFlipper.setDisplayedChild(1);
		} else if (checkedRadioButtonId == Resource.R("R.id.hub_friend_2")) {
			activity.friendTypeFlipper.setDisplayedChild(2);
		}
		CurrentUser currentUser = CSHubInternal.getInstance().getCurrentUser();
		if (!activity.hub_lv_friend_game_adapter.isInit()) {
			activity.hub_lv_friend_game_adapter.set(currentUser.getFriendsManager().getFriendsOfGame());
		}
		if (!activity.hub_lv_friend_other_adapter.isInit()) {
			activity.hub_lv_friend_other_adapter.set(currentUser.getFriendsManager().getFriendsOfOther());
		}
		if (!activity.hub_lv_friend_request_to_me_adapter.isInit()) {
			activity.hub_lv_friend_request_to_me_adapter.set(currentUser.getFriendsManager().getFriendsOfRequestToMe());
		}
		if (!activity.hub_lv_friend_request_to_you_adapter.isInit()) {
			activity.hub_lv_friend_request_to_you_adapter.set(currentUser.getFriendsManager().getFriendsOfRequestToYou());
		}
		CSHubInternal.log("mj", "ActivityFriends refreshListViewForFriendsTab/refreshListViewForRequestsTab");

		// The game and other adapters are set again here whatever their init state. The two
		// request adapters keep what they were set to earlier.
		activity.hub_lv_friend_game_adapter.set(currentUser.getFriendsManager().getFriendsOfGame());
		activity.hub_lv_friend_other_adapter.set(currentUser.getFriendsManager().getFriendsOfOther());
		ActivityFriends.refreshListViewForFriendsTab(activity);
		ActivityFriends.refreshListViewForRequestTab(activity);
	}
}
