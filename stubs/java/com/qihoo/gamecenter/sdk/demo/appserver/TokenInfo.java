package com.qihoo.gamecenter.sdk.demo.appserver;

import org.json.JSONException;
import org.json.JSONObject;

/** Replacement for the Qihoo 360 SDK demo's TokenInfo: the access token answer of oauth2/access_token. */
public class TokenInfo {
	private String accessToken;

	public static TokenInfo parseJson(String jsonString) {
		try {
			TokenInfo tokenInfo = new TokenInfo();
			tokenInfo.accessToken = new JSONObject(jsonString).getString("access_token");
			return tokenInfo;
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
	}

	public String getAccessToken() {
		return accessToken;
	}
}
