/*
 * Deletes direct messages for the given user on the server and reports the reply map to the owning
 * AsyncDMDelete's delegate. A result of "100" goes to onSuccess. Any other reply is reduced to an
 * error code and message and sent to onFail, after which the owner's context and delegate are
 * cleared.
 */
package com.daldavel.hub.api.async;

import com.daldavel.hub.api.resource.CurrentUser;
import com.daldavel.hub.api.resource.Resource;
import com.daldavel.hub.rosemary.RosemaryWSDirectMSG;
import com.daldavel.hub.util.Util;

import java.util.HashMap;

final class DMDeleteTask implements Runnable {
	private AsyncDMDelete delete = null;
	private final CurrentUser user;
	private final String[] ids;
	
	DMDeleteTask(AsyncDMDelete delete, CurrentUser user, String[] ids) {
		this.delete = delete;
		this.user = user;
		this.ids = ids;
	}

	public final void run() {
		RosemaryWSDirectMSG rosemaryWS = new RosemaryWSDirectMSG();
		HashMap<String, String> map = rosemaryWS.dmDelete(user, ids);
		// containsKey is checked first, so a reply without "result" takes the failure path instead
		// of calling equals on null.
		if (map.containsKey("result") && map.get("result").equals("100")) {
			delete.delegate.onSuccess(map);
		} else {
			String errorCode = "";
			String errorMsg = "";
			if (map.containsKey("result") || map.containsKey("resultmsg")) {
				errorCode = map.get("result");
				try {
					// Uses index 1 of the list Util builds from resultmsg with the "|" token; if
					// that throws, for example when the list has only one entry, the localized
					// offline message is used instead.
					errorMsg = Util.stringToArrayListByToken(map.get("resultmsg"), "|").get(1);
				} catch (Exception e) {
					errorMsg = delete.context.getResources().
							getString(Resource.R("R.string.HUB_ERRORMSG_NETWORK_OFFLINE"));
				}
			} else if (map.containsKey("errorcode") || map.containsKey("errormsg")) {
				// Replies that carry errorcode/errormsg instead of result are read here; if
				// neither pair is present, both strings stay empty.
				errorCode = map.get("errorcode");
				errorMsg = map.get("errormsg");
			}
			delete.delegate.onFail(map, errorCode, errorMsg);
			// The references are cleared only after onFail has been delivered.
			delete.context = null;
			delete.delegate = null;
		}
	}
}
