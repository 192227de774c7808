package com.qihoo.gamecenter.sdk.demo.appserver;

import org.json.JSONException;
import org.json.JSONObject;

/** Replacement for the Qihoo 360 SDK demo's QihooUserInfo: the user of user/me.json. */
public class QihooUserInfo {
	private String id;

	public static QihooUserInfo parseJson(String jsonString) {
		try {
			QihooUserInfo userInfo = new QihooUserInfo();
			userInfo.id = new JSONObject(jsonString).getString("id");
			return userInfo;
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
	}

	public String getId() {
		return id;
	}
}
