/*
 * Sends a read confirmation of the given confirmType for the listed direct-message ids and passes
 * the server's reply map to the owning AsyncDMReadConfirm's delegate. Result "100" is reported
 * through onSuccess. Any other reply is turned into an error code and message for onFail, and then
 * the owner's context and delegate are cleared.
 */
package com.daldavel.hub.api.async;

import com.daldavel.hub.api.resource.CurrentUser;
import com.daldavel.hub.api.resource.Resource;
import com.daldavel.hub.rosemary.RosemaryType;
import com.daldavel.hub.rosemary.RosemaryWSDirectMSG;
import com.daldavel.hub.util.Util;

import java.util.HashMap;

final class DMReadConfirmTask implements Runnable {
	private AsyncDMReadConfirm confirm = null;
	private final CurrentUser user;
	private final String[] ids;
	private final RosemaryType.ConfirmType confirmType;
	
	DMReadConfirmTask(AsyncDMReadConfirm confirm, CurrentUser user, String[] ids, RosemaryType.ConfirmType confirmType) {
		this.confirm = confirm;
		this.user = user;
		this.ids = ids;
		this.confirmType = confirmType;
	}
	
	public final void run() {
		RosemaryWSDirectMSG rosemaryWS = new RosemaryWSDirectMSG();
		HashMap<String, String> map = rosemaryWS.dmReadConfirm(user, ids, confirmType);
		if (map.containsKey("result") && map.get("result").equals("100")) {
			confirm.delegate.onSuccess(map);
		} else {
			String errorCode = "";
			String errorMsg = "";
			if (map.containsKey("result") || map.containsKey("resultmsg")) {
				// String.valueOf turns a missing "result" into the text "null" rather than a null
				// reference, so onFail always receives a non-null code here.
				errorCode = String.valueOf(map.get("result"));
				try {
					// If resultmsg is absent, toString() throws NullPointerException, and the
					// catch turns that into the offline message, just as it does for a list
					// shorter than two entries.
					errorMsg = Util.stringToArrayListByToken(map.get("resultmsg").toString(), "|").get(1);
				} catch (Exception e) {
					errorMsg = confirm.context.getResources().getString(Resource.
							R("R.string.HUB_ERRORMSG_NETWORK_OFFLINE")); 
				}
			} else if (map.containsKey("errorcode") || map.containsKey("errormsg")) {
				// Same null-to-"null" conversion for replies that use errorcode/errormsg.
				errorCode = String.valueOf(map.get("errorcode"));
				errorMsg = String.valueOf(map.get("errormsg"));
			}
			confirm.delegate.onFail(map, errorCode, errorMsg);
			confirm.context = null;
			confirm.delegate = null;
		}
	}
}
