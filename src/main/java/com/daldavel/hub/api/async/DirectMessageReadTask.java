/*
 * Fetches direct messages for the given user and target on a worker thread and hands the parsed
 * pieces to the AsyncDMRead delegate. RosemaryWSDirectMSG returns an untyped map. On result "100"
 * the user list, via-info list and message list are pulled out and passed to onSuccess. Otherwise
 * a code and message are assembled for onFail. Only the failure path clears the owner's context
 * and delegate.
 */
package com.daldavel.hub.api.async;

import com.daldavel.hub.api.CSHubType;
import com.daldavel.hub.api.resource.CurrentUser;
import com.daldavel.hub.api.resource.Resource;
import com.daldavel.hub.api.resource.User;
import com.daldavel.hub.api.resource.dm.MessageViaInfo;
import com.daldavel.hub.rosemary.RosemaryWSDirectMSG;
import com.daldavel.hub.util.Util;

import java.util.ArrayList;
import java.util.HashMap;

final class DirectMessageReadTask implements Runnable {

	private final CurrentUser user;
	private final boolean unreadOnly;
	private final CSHubType.HubDMReadReadTargetType targetType;
	private final CSHubType.HubDMReadReadType readType;
	private final String targetUid;
	private AsyncDMRead read;
	
	DirectMessageReadTask(AsyncDMRead read, final CurrentUser user, final boolean unreadOnly, final CSHubType.HubDMReadReadTargetType targetType
			, final CSHubType.HubDMReadReadType readType, final String targetUid) 
	{
		this.read = read;
		this.user = user;
		this.unreadOnly = unreadOnly;
		this.targetType = targetType;
		this.readType = readType;
		this.targetUid = targetUid;
	}

	public final void run() {
		
		HashMap data = new RosemaryWSDirectMSG().dmRead(user, unreadOnly, targetType, readType, targetUid);

		if( data.containsKey("result") && data.get("result").equals("100") ) 
		{
			// Each of the three lists is null when its key is missing, so the delegate must accept
			// null for any of them.
			@SuppressWarnings("unchecked")
			ArrayList<User> retUserList = data.containsKey("userlist") ? (ArrayList<User>)data.get("userlist") : null;
			@SuppressWarnings("unchecked")
			ArrayList<MessageViaInfo> retviapuser = data.containsKey("viainfo") ? (ArrayList<MessageViaInfo>)data.get("viainfo") : null;
			ArrayList retMessage = data.containsKey("messages") ? (ArrayList)data.get("messages") : null;
				
			read.delegate.onSuccess(data, retUserList, retviapuser, retMessage);
		}
		else 
		{
			String result_code = ""; 
			String result_msg = "";
				
			// Values are converted with toString because the map is raw, and absent keys give ""
			// here instead of null. Message extraction keeps the second "|"-separated token of
			// resultmsg and falls back to the offline-network string on any exception.
			if( data.containsKey("result") || data.containsKey("resultmsg"))
			{
				result_code = data.containsKey("result") ? data.get("result").toString() : "";
				try
				{
					result_msg = Util.stringToArrayListByToken(data.get("resultmsg").toString(),"|").get(1);
				}
				catch(Exception e)
				{
					result_msg = read.context.getResources().getString(Resource.R("R.string.HUB_ERRORMSG_NETWORK_OFFLINE"));
				}
			}
			else if( data.containsKey("errorcode") || data.containsKey("errormsg"))
			{
				result_code = data.containsKey("errorcode") ? data.get("errorcode").toString() : "";
				result_msg = data.containsKey("errormsg") ? data.get("errormsg").toString() : "";
			}

			read.delegate.onFail( data,result_code,result_msg );
			read.context=null;
			read.delegate=null;
		}
	}
}
