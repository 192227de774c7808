/*
 * Singleton that sends an online or offline status change on a new thread per call. A "100" result
 * reaches delegate.onSuccess with the whole response; anything else reaches onFail with result and
 * resultmsg. Both callbacks run on that worker thread.
 */
package com.daldavel.hub.api;

import com.daldavel.hub.api.asyncdelegate.AsyncDelegateBasic;
import com.daldavel.hub.api.resource.CurrentUser;
import com.daldavel.hub.rosemary.RosemaryWSAccount;

import java.util.HashMap;

/**
 * 유저의 접속 상태(online/offline)를 서버에 알린다.
 */
public class CSHubUpdate {
	private static final CSHubUpdate instance = new CSHubUpdate();

	public static CSHubUpdate getInstance() {
		return instance;
	}

	public void changeStatus(final CurrentUser user, final boolean online, final AsyncDelegateBasic delegate) {
		new Thread(new Runnable() {
			public void run() {
				HashMap<String, String> data = new RosemaryWSAccount().statusChange(user, online);
				if ("100".equals(data.get("result"))) {
					delegate.onSuccess(data);
				} else {
					delegate.onFail(data, data.get("result"), data.get("resultmsg"));
				}
			}
		}).start();
	}
}
