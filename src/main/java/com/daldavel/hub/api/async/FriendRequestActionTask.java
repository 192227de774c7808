/*
 * Applies a friend request action (accept, cancel, deny or remove) on a worker thread and reports
 * it to the AsyncFriendRequestAction delegate. run maps the enum to the action word sent to the
 * server and calls RosemaryWSFriend. It then branches on the result code: "100" is success, "300"
 * and "310" each get their own delegate callback, and anything else goes to onFail. A successful
 * remove also updates the local friends manager. In every branch the owner's context and delegate
 * are left set after the callback.
 */
package com.daldavel.hub.api.async;

import com.daldavel.hub.api.CSHubType;
import com.daldavel.hub.api.resource.CurrentUser;
import com.daldavel.hub.api.resource.Resource;
import com.daldavel.hub.internal.CSHubInternal;
import com.daldavel.hub.rosemary.RosemaryWSFriend;
import com.daldavel.hub.util.Util;

import java.util.HashMap;

final class FriendRequestActionTask implements Runnable {

	private final CSHubType.HubFriendRequestActionType type;
	private final CurrentUser user;
	private final String opponentUid;
	private AsyncFriendRequestAction owner;
	
	FriendRequestActionTask(AsyncFriendRequestAction owner, final CSHubType.HubFriendRequestActionType type
			, final CurrentUser user, final String opponentUid) 
	{
		this.owner = owner;
		this.type = type;
		this.user = user;
		this.opponentUid = opponentUid;
	}

	public final void run() {
		
		String actionType;
		// Types outside these four fail at once with code "210" and a null data map, and no
		// request is sent.
		if( type.equals(CSHubType.HubFriendRequestActionType.HubFriendRequestActionType_Accept) ) actionType = "accept";
		else if( type.equals(CSHubType.HubFriendRequestActionType.HubFriendRequestActionType_Cancel) ) actionType = "cancel";
		else if( type.equals(CSHubType.HubFriendRequestActionType.HubFriendRequestActionType_Deny) ) actionType = "deny";
		else if( type.equals(CSHubType.HubFriendRequestActionType.HubFriendRequestActionType_Remove) ) actionType = "remove";
		else
		{
			owner.delegate.onFail(null, "210", "");
			return;
		}
		
		HashMap<String,String> data = new RosemaryWSFriend().friendRequestAction( user, opponentUid, actionType );
		
		if( data.containsKey("result") && data.get("result").equals("100") ) 
		{
			final String retoponenetUid = data.get("opponentuid");
			// Only remove touches local state. It uses the uid returned by the server, and the log
			// records whether the friends manager actually removed that uid.
			if( actionType.equals("remove"))
			{
				if(user.getFriendsManager().removeUserOfFriends(retoponenetUid))
				{
					CSHubInternal.log("hub","삭제성공");
				}
				else
				{
					CSHubInternal.log("hub","삭제실패");
				}
			}
			owner.delegate.onSuccess(retoponenetUid, type);
		}
		else if( data.containsKey("result") && data.get("result").equals("300") ) 
		{
			// For result "300", a profile fetch with offset 0 and limit 0 starts when the opponent
			// is not yet a local friend. The fetch uses the owner's context and a
			// FriendProfileDelegate. The delegate callback below does not wait for that fetch to
			// finish.
			final String retoponenetUid = data.get("opponentuid");
			final String friendtype = data.get("friendtype");
			
			if(!user.getFriendsManager().isFriend(retoponenetUid))
			{
				new AsyncFriendProfile(owner.context, new FriendProfileDelegate(this, user)).request(user, retoponenetUid, 0, 0);
			}
			
			owner.delegate.onAlreadyAcceptBeforeCancel( retoponenetUid, type, friendtype );
		}
		else if( data.containsKey("result") && data.get("result").equals("310") ) 
		{
			final String errcode = data.get("result");
			String errmsg = "";
			
			// If resultmsg is absent, errmsg stays "". Otherwise the second "|" token is used,
			// with the offline-network string on any exception.
			if( data.containsKey("resultmsg") )
			{
				try
				{
					errmsg = Util.stringToArrayListByToken(data.get("resultmsg"),"|").get(1);
				}
				catch(Exception e)
				{
					errmsg = owner.context.getResources().getString(Resource.R("R.string.HUB_ERRORMSG_NETWORK_OFFLINE"));
				}
			}
			final String retoponenetUid = data.get("opponentuid");
			owner.delegate.onAlreadyCancelBeforeAccept( retoponenetUid, type, errcode, errmsg );
		}
		else 
		{
			String result_code = ""; 
			String result_msg = "";
				
			if( data.containsKey("result") || data.containsKey("resultmsg"))
			{
				result_code = data.get("result");
				try
				{
					result_msg = Util.stringToArrayListByToken(data.get("resultmsg"),"|").get(1);
				}
				catch(Exception e)
				{
					result_msg = owner.context.getResources().getString(Resource.R("R.string.HUB_ERRORMSG_NETWORK_OFFLINE"));
				}
			}
			else if( data.containsKey("errorcode") || data.containsKey("errormsg"))
			{
				result_code = data.get("errorcode");
				result_msg = data.get("errormsg");
			}

			owner.delegate.onFail( data,result_code,result_msg );
		}
	}
}
