/*
 * Fetches the next page of the current user's other friends from the friend web service and
 * appends the new ones to the shared other-friends list on the UI thread. Setting loading first
 * stops the scroll listener from starting another page while this one is in flight.
 */
package com.daldavel.hub.activity;

import com.daldavel.hub.api.resource.CurrentUser;
import com.daldavel.hub.api.resource.User;
import com.daldavel.hub.internal.CSHubInternal;
import com.daldavel.hub.rosemary.RosemaryWSFriend;

import java.util.ArrayList;
import java.util.HashMap;

final class LoadMoreOtherFriendsTask implements Runnable {
	final ActivityFriendsOtherOfMine activity;

	LoadMoreOtherFriendsTask(final ActivityFriendsOtherOfMine parent) {
		activity = parent;
	}

	@Override
	public final void run() {
		this.activity.loading = true;
		final CurrentUser currentUser = CSHubInternal.getInstance().getCurrentUser();
		// The offset is the number of other friends already held, so pages follow on. With
		// pageSize 20 and 40 friends held, the call asks for entries starting at 40.
		HashMap data = 
            new RosemaryWSFriend().friendList(currentUser, currentUser.uid, 
                this.activity.pageSize, 
                currentUser.getFriendsManager().getFriendsOfOther().size(), 
                "other_friends");
        final ArrayList<User> users = (ArrayList<User>)data.get("friends");
		// An empty page adds nothing and only posts ShowContentRunnable.
		if (users.size() == 0) {
			this.activity.runOnUiThread(new ShowContentRunnable(this));
		} else {
			this.activity.runOnUiThread(new Runnable() {
				public void run() {
					for (int i = 0; i < users.size(); i++) {
						// A returned user is added only if its type is "other_friends" and the
						// friends manager does not already count its uid as a friend. This keeps
						// an overlapping page from adding the same user twice.
						if (!users.get(i).friendtype.equals("game_friends") 
		                        && users.get(i).friendtype.equals("other_friends") 
		                        && !currentUser.getFriendsManager().isFriend(users.get(i).uid)) {
							currentUser.getFriendsManager().getFriendsOfOther().add(users.get(i));
						}
					}
					// The refresh runs after the loop, so the list is redrawn once per page, not
					// once per added user.
					activity.refreshRunnable.run();
				}
			});
		}
	}
}
