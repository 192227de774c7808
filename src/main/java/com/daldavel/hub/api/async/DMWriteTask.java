/*
 * Posts a direct message for the current user through RosemaryWSDirectMSG.dmWrite and routes the
 * reply map to the owning AsyncDMWrite's delegate. The option flag is passed to dmWrite unchanged.
 * Result "100" means success. Otherwise an error code and message are pulled from either the
 * result/resultmsg pair or the errorcode/errormsg pair, and onFail is called before the owner's
 * context and delegate are dropped.
 */
package com.daldavel.hub.api.async;

import com.daldavel.hub.api.resource.CurrentUser;
import com.daldavel.hub.api.resource.Resource;
import com.daldavel.hub.api.resource.dm.DirectMessage;
import com.daldavel.hub.rosemary.RosemaryWSDirectMSG;
import com.daldavel.hub.util.Util;

import java.util.HashMap;

final class DMWriteTask implements Runnable {
	private AsyncDMWrite writer = null;
	private final CurrentUser user;
	private final boolean option;
	private final DirectMessage message;
	
	DMWriteTask(AsyncDMWrite writer, CurrentUser user, boolean option, DirectMessage message) {
		this.writer = writer;
		this.user = user;
		this.option = option;
		this.message = message;
	}

	public final void run() {
		RosemaryWSDirectMSG rosemaryWS = new RosemaryWSDirectMSG();
		HashMap<String, String> map = rosemaryWS.dmWrite(user, option, message);
		if (map.containsKey("result") && map.get("result").equals("100")) {
			writer.delegate.onSuccess(map);
		} else {
			String errorCode = "";
			String errorMsg = "";
			if (map.containsKey("result") || map.containsKey("resultmsg")) {
				errorCode = map.get("result");
				try {
					// Index 1 of the "|"-token list from resultmsg is the message; any exception
					// falls back to the localized offline text.
					errorMsg = Util.stringToArrayListByToken(map.get("resultmsg"), "|").get(1);
				} catch (Exception e) {
					errorMsg = writer.context.getResources().getString(Resource.
							R("R.string.HUB_ERRORMSG_NETWORK_OFFLINE")); 
				}
			} else if (map.containsKey("errorcode") || map.containsKey("errormsg")) {
				errorCode = map.get("errorcode");
				errorMsg = map.get("errormsg");
			}
			writer.delegate.onFail(map, errorCode, errorMsg);
			// Cleared after onFail, so the failure callback still reaches the delegate.
			writer.context = null;
			writer.delegate = null;
		}
	}
}
