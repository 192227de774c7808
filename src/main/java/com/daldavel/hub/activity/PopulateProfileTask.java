/*
 * Fills the profile screen with the fetched games and friends, sets its title to the user's
 * nickname, sizes both lists to precomputed heights and picks which child each flipper shows. A
 * NullPointerException from any missing view silently stops the remaining steps.
 */
package com.daldavel.hub.activity;

import com.daldavel.hub.api.resource.GameItem;
import com.daldavel.hub.api.resource.User;

import java.util.ArrayList;

final class PopulateProfileTask implements Runnable
{
	private ProfileRefreshCallback owner;
	private final ArrayList gameItems;
	private final ArrayList users;
	private final User user;
	private final int listHeight;
	private final int friendListHeight;
	private final int gameCount;
	private final int userCount;
	
	PopulateProfileTask(ProfileRefreshCallback parent, ArrayList gameCollection, ArrayList userList, User profileUser, int gameListHeight, int friendsListHeight, int numGames, int numFriends) {
		owner = parent;
		gameItems = gameCollection;
		users = userList;
		user = profileUser;
		listHeight = gameListHeight;
		friendListHeight = friendsListHeight;
		gameCount = numGames;
		userCount = numFriends;
	}
	
	public void run()
	{
		try
		{
			for(int i = 0; i < gameItems.size(); i++)
			{
				owner.activity.gamesAdapter.listData.add((GameItem)gameItems.get(i));
			}
			
			for(int i = 0; i < users.size(); i++)
			{
				owner.activity.friendsAdapter.listData.add((User)users.get(i));
			}

			owner.activity.titleView.setText(user.nickname);

			// Writing the height into the existing layout params only takes effect on the next
			// layout pass.
			owner.activity.gamesListView.getLayoutParams().height = listHeight;
			owner.activity.friendsListView.getLayoutParams().height = friendListHeight;

			// The flipper child follows the count: 0 shows child 1, 1 to 3 shows child 2, more
			// shows child 3; e.g. five games show child 3.
			if(gameCount == 0)
				owner.activity.moreGamesFlipper.setDisplayedChild(1);
			else if(gameCount <= 3)
				owner.activity.moreGamesFlipper.setDisplayedChild(2);
			else
				owner.activity.moreGamesFlipper.setDisplayedChild(3);

			if(userCount == 0)
				owner.activity.moreFriendsFlipper.setDisplayedChild(1);
			else if(userCount <= 3)
				owner.activity.moreFriendsFlipper.setDisplayedChild(2);
			else
				owner.activity.moreFriendsFlipper.setDisplayedChild(3);
		} catch (NullPointerException e) {
		
		}

	}
}
