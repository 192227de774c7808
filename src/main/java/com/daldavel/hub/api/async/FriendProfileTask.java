/*
 * Loads one user's profile plus a page of their friends and games on a worker thread, chosen by
 * offset and limit, and passes them to the AsyncFriendProfile delegate. On result "100" the counts
 * are parsed from strings. The user itself is built by SyncFriendProfile.profileUser from the same
 * map. Otherwise a code and message go to onFail. Both paths then clear the owner's context and
 * delegate.
 */
package com.daldavel.hub.api.async;

import com.daldavel.hub.api.resource.CurrentUser;
import com.daldavel.hub.api.resource.Resource;
import com.daldavel.hub.api.resource.User;
import com.daldavel.hub.api.sync.SyncFriendProfile;
import com.daldavel.hub.rosemary.RosemaryWSFriend;
import com.daldavel.hub.util.Util;

import java.util.ArrayList;
import java.util.HashMap;

final class FriendProfileTask implements Runnable {

	private final CurrentUser user;
	private final String uid;
	private final int offset;
	private final int limit;
	private AsyncFriendProfile profile;
	
	FriendProfileTask(AsyncFriendProfile profile, final CurrentUser user, final String uid
			, final int offset, final int limit) 
	{
		this.profile = profile;
		this.user = user;
		this.uid = uid;
		this.offset = offset;
		this.limit = limit;
	}

	public final void run() {
		
		HashMap data = new RosemaryWSFriend().friendProfile( user, uid, offset, limit );

		if( data.containsKey("result") && data.get("result").equals("100") ) 
		{
			final ArrayList games = (ArrayList)data.get("games");
			@SuppressWarnings("unchecked")
			final ArrayList<User> friends = (ArrayList<User>)data.get("friends");
			
			// games_count and friends_count arrive as strings. Integer.valueOf throws
			// NumberFormatException if either is missing or not numeric, and this happens before
			// any callback runs.
			final int gamesCount = Integer.valueOf((String)data.get("games_count"));
			final int friendsCount = Integer.valueOf((String)data.get("friends_count"));
			
			final User retUser = SyncFriendProfile.profileUser(data);
			
			profile.delegate.onSuccess(retUser, friends, friendsCount, games, gamesCount);
			profile.context=null;
			profile.delegate=null;
		}
		else 
		{
			String result_code = ""; 
			String result_msg = "";
				
			// Server failures use the second "|" token of resultmsg, or the offline-network string
			// on any exception. Otherwise errorcode and errormsg are used, and both values stay ""
			// when neither key pair exists.
			if( data.containsKey("result") || data.containsKey("resultmsg"))
			{
				result_code = (String)data.get("result");
				try
				{
					result_msg = Util.stringToArrayListByToken((String)data.get("resultmsg"),"|").get(1);
				}
				catch(Exception e)
				{
					result_msg = profile.context.getResources().getString(Resource.R("R.string.HUB_ERRORMSG_NETWORK_OFFLINE"));
				}
			}
			else if( data.containsKey("errorcode") || data.containsKey("errormsg"))
			{
				result_code = (String)data.get("errorcode");
				result_msg = (String)data.get("errormsg");
			}

			profile.delegate.onFail( data,result_code,result_msg );
			profile.context=null;
			profile.delegate=null;
		}
	}
}
