/*
 * Asks the auth service for the last logged-in user's details on a background thread. On a "100"
 * result it wraps the nickname and email in a new User for onSuccess; otherwise it extracts a code
 * and message for onFail. Callbacks run on this worker thread.
 */
package com.daldavel.hub.api.async;

import com.daldavel.hub.api.resource.User;
import com.daldavel.hub.rosemary.RosemaryWSAuth;
import com.daldavel.hub.util.Util;

import java.util.ArrayList;
import java.util.HashMap;

final class LastLoginInfoTask implements Runnable {
	private AsyncLastLoginInfo owner;
	
	LastLoginInfoTask(AsyncLastLoginInfo owner) {
		this.owner = owner;
	}
	
	@Override
	public final void run() {
		RosemaryWSAuth wsAuth = new RosemaryWSAuth();
		
		// Unlike the friend tasks, this call returns string values only, so no casts are needed.
		HashMap<String, String> dataMap = wsAuth.getUserInfo();
		
		if (dataMap.containsKey("result") && dataMap.get("result").equals("100")) {
			// Only nickname and email are filled in; every other User field keeps its default.
			User user = new User();
			
			user.nickname = dataMap.get("nickname");
			user.email = dataMap.get("email");
			
			owner.delegate.onSuccess(user);
		} else {
			String resultCode = "";
			String resultMessage = "";

			// The owner holds no Context, so there is no localized fallback here. For "E1|Busy"
			// the message is "Busy"; a message without a second token leaves it empty.
			if (dataMap.containsKey("result") || dataMap.containsKey("resultmsg")) {
				resultCode = dataMap.get("result");
				try {
					String tmpResultMsg = dataMap.get("resultmsg");
					ArrayList<String> tmpMessage = Util.stringToArrayListByToken(tmpResultMsg, "|");
					resultMessage = tmpMessage.get(1);
				}catch (Exception e) {
					// 메시지를 읽을 수 없으면 빈 문자열로 둔다.
				}

			} else if (dataMap.containsKey("errorcode") || dataMap.containsKey("errormsg")) {
				resultCode = dataMap.get("errorcode");   
				resultMessage = dataMap.get("errormsg");
			}

			// onFail receives the raw map alongside the extracted code and message.
			owner.delegate.onFail(dataMap, resultCode, resultMessage);
		}
		
	}
}
