/*
 * Stores the shared request settings once through the constructor and resolves which API version
 * each request type sends.
 */
package com.daldavel.hub.rosemary;

import java.util.HashMap;

public class Rosemary {

	public Rosemary(String gameIndex, String appid, String platform, String device, String apiDefaultVersion, HashMap<String, String> apiParticularVersion, String apiCountryCode) {
		RosemarySharedData.init(gameIndex, appid, platform, device, apiDefaultVersion, apiParticularVersion, apiCountryCode);
	}

	/** API 별 버전이 있으면 그것을, 없으면 기본 버전을 쓴다. */
	public static String getVersionWithAPIType(String apiType) {
		RosemarySharedData data = RosemarySharedData.getRosemarySharedData();
		// A type with no entry in the per-type table falls back to the default version. For
		// example, a table holding only friend_list gives the default for featured_info.
		String version = data.apiParticularVersion.get(apiType);
		return version != null ? version : data.apiDefaultVersion;
	}
}
