/*
 * Runnable that fills the profile activity reached through the callback. It appends the loaded
 * games and friends to their two adapters and sets the title to the user's nickname. Then it picks
 * which child each more-view flipper shows from the totals and notifies both adapters.
 */
package com.daldavel.hub.activity;

import com.daldavel.hub.api.resource.GameItem;
import com.daldavel.hub.api.resource.User;
import com.daldavel.hub.internal.CSHubInternal;

import java.util.ArrayList;

final class ListUpdateRunnable implements Runnable {

	/**
	 * The two counts are totals passed apart from the lists, so the flipper choice does not depend
	 * on how many items this page carries.
	 */
	ListUpdateRunnable(final MyInfoProfileCallback callback, final ArrayList<GameItem> games,
			final ArrayList<User> friends, final User user, final int gamesCount, final int friendsCount) {
		this.owner = callback;
		this.games = games;
		this.friends = friends;
		this.user = user;
		this.gamesCount = gamesCount;
		this.friendCount = friendsCount;
	}
	
	private MyInfoProfileCallback owner;
	
	private final ArrayList<GameItem> games;
	private final ArrayList<User> friends;
	private final User user;
	private final int gamesCount;
	private final int friendCount;

	@Override
	public final void run() {

		try {

			for (int i = 0; i < games.size(); i++) {

				CSHubInternal.log("mj", "games load " + games.get(i).gamename);
				
				owner.activity.gamesAdapter.listData.add(games.get(i));
			}
			

			for (int i = 0; i < friends.size(); i++) {

				CSHubInternal.log("mj", "friends load " + friends.get(i).nickname);
				
				owner.activity.friendsAdapter.listData.add(friends.get(i));
			}
			
			owner.activity.titleView.setText(user.nickname);
			
			// Totals choose the child: 0 gives child 1, 1 to 3 gives child 2, and 4 or more gives
			// child 3. With 7 games child 3 is shown, and child 0 is never chosen here.
			if (gamesCount == 0) {

				owner.activity.moreGamesChanger.setDisplayedChild(1);
			} else if (gamesCount <= 3) {

				owner.activity.moreGamesChanger.setDisplayedChild(2);
			} else {

				owner.activity.moreGamesChanger.setDisplayedChild(3);
			}

			// Friends use the same thresholds as games.
			if (this.friendCount == 0) {

				owner.activity.moreFriendsChanger.setDisplayedChild(1);
			} else if (this.friendCount <= 3) {

				owner.activity.moreFriendsChanger.setDisplayedChild(2);
			} else {

				owner.activity.moreFriendsChanger.setDisplayedChild(3);
			}

			// Both adapters are notified only after both lists and both flippers have been
			// updated.
			owner.activity.gamesAdapter.notifyDataSetChanged();
			owner.activity.friendsAdapter.notifyDataSetChanged();
		} catch (NullPointerException e) {

		}
	}
}
