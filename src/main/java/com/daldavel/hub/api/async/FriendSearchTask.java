/*
 * Searches registered users matching a query on a worker thread and passes the matches to the
 * AsyncFriendSearch delegate. On result "100" the registeredusers list from RosemaryWSFriend goes
 * to onSuccess, and that list is null if the key is missing. Other replies produce a code and
 * message for onFail. The owner's context and delegate are not cleared on either path.
 */
package com.daldavel.hub.api.async;

import com.daldavel.hub.api.resource.CurrentUser;
import com.daldavel.hub.api.resource.Resource;
import com.daldavel.hub.api.resource.User;
import com.daldavel.hub.rosemary.RosemaryType;
import com.daldavel.hub.rosemary.RosemaryWSFriend;
import com.daldavel.hub.util.Util;

import java.util.ArrayList;
import java.util.HashMap;

final class FriendSearchTask implements Runnable {

	private final CurrentUser user;
	private final RosemaryType.RequestFrom from;
	private final String query;
	private AsyncFriendSearch search;
	
	FriendSearchTask(AsyncFriendSearch search, final CurrentUser user, final RosemaryType.RequestFrom from, final String query) {
		this.search = search; 
		this.user = user;
		this.from = from;
		this.query = query;
	}

	public final void run() {
		
		HashMap data = new RosemaryWSFriend().friendSearch(user, from, query);

		if( data.containsKey("result") && data.get("result").equals("100") ) 
		{
			@SuppressWarnings("unchecked")
			ArrayList<User> users = (ArrayList<User>)data.get("registeredusers");

			search.delegate.onSuccess(users);
		}
		else 
		{
			String result_code = ""; 
			String result_msg = "";
				
			// Message extraction keeps the second "|" token of resultmsg and uses the
			// offline-network string on any exception. Both the code and the message stay "" when
			// neither known key pair is present.
			if( data.containsKey("result") || data.containsKey("resultmsg"))
			{
				result_code = (String)data.get("result");
				try
				{
					result_msg = Util.stringToArrayListByToken((String)data.get("resultmsg"),"|").get(1);
				}
				catch(Exception e)
				{
					result_msg = search.context.getResources().getString(Resource.R("R.string.HUB_ERRORMSG_NETWORK_OFFLINE"));
				}
			}
			else if( data.containsKey("errorcode") || data.containsKey("errormsg"))
			{
				result_code = (String)data.get("errorcode");
				result_msg = (String)data.get("errormsg");
			}

			search.delegate.onFail( data,result_code,result_msg );
		}
	}
}
