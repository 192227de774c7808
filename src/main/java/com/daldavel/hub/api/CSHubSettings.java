package com.daldavel.hub.api;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import com.daldavel.hub.internal.CSHubInternal;

import java.util.HashMap;

/**
 * Initializing requirement class.
 */
public class CSHubSettings {

	/** game id */
	public String gameIndex;
	/** hub application id */
	public String appid;
	/** people unique device id */
	public String udid;
	/** hub platform(default : CSHubInternal.getPlatform) */
	public String platform;
	/** hub device(default : CSHubInternal.getDevice) */
	public String device;

	/** COUNTRY */
	public String apiCountryCode = "";
	/** enable MoreGames check flag */
	private boolean enableMoreGames = true;
	/** API default version */
	public String apiDefaultVersion = "";
	/** API particular version */
	public HashMap<String, String> apiParticularVersion = null;

	private static boolean debugMode = false;

	/**
	 * Constructor.
	 * 
	 * @param context
	 * @param gameIndex
	 * @param appid
	 * @param additional
	 */
	public CSHubSettings(Context context, String gameIndex, String appid,
			HashMap<String, Object> additional) {

		// The MoreGames flag is read from the manifest label of ActivityGroupGames. A label of
		// exactly "false" turns it off, and any other label leaves it on.
		String moreGamesEnableCheck = "";
		PackageManager packageManager = context.getPackageManager();
		try {
			ActivityInfo[] list = packageManager
					.getPackageInfo(context.getPackageName(),
							PackageManager.GET_ACTIVITIES).activities;
			for (ActivityInfo info : list) {
				if (!info.name.equals("com.daldavel.hub.activity.ActivityGroupGames"))
					continue;

				moreGamesEnableCheck = info.loadLabel(packageManager)
						.toString();

				if (moreGamesEnableCheck != null
						&& moreGamesEnableCheck.equals("false"))
					enableMoreGames = false;
			}
		} catch (PackageManager.NameNotFoundException e) {
			// If the package is not found, MoreGames stays enabled.
			e.printStackTrace();
		}

		// A null map counts as empty, so every setting falls back to its default.
		if (additional == null) {
			additional = new HashMap<String, Object>();
		}
		this.gameIndex = gameIndex;
		this.appid = appid;

		// The key being present is what decides. A key mapped to null gives null, not the default.
		this.platform = additional.containsKey("platform") ? (String) additional
				.get("platform") : CSHubInternal.getPlatform(context);
		this.device = additional.containsKey("device") ? (String) additional
				.get("device") : CSHubInternal.getDevice(context);

				// The default is the locale's three-letter ISO 639-2 language code, such as "eng",
				// not a country code.
				String iso3Language = context.getResources()
						.getConfiguration().locale.getISO3Language();
				this.apiCountryCode = additional
						.containsKey("apiCountryCode") ? (String) additional
								.get("apiCountryCode") : iso3Language;
						// Fixed per-API versions for the listed names. apiDefaultVersion is 1.0.1.
						HashMap<String, String> versionInfo = new HashMap<String, String>();
						versionInfo.put("logout", "1.0.0");
						versionInfo.put("join_check_info", "1.0.0");
						versionInfo.put("temp_username", "1.0.0");
						versionInfo.put("join", "2.0.0");
						versionInfo.put("modify_option_info", "2.0.0");
						versionInfo.put("featured_info", "1.0.2");
						versionInfo.put("private_avatar_modify", "1.0.0");
						versionInfo.put("friend_request_list", "1.0.0");
						this.apiDefaultVersion = "1.0.1";
						this.apiParticularVersion = versionInfo;
	}

	/**
	 * Retrieve moreGames enable flag.
	 * 
	 * @return
	 */
	public boolean isEnableMoreGames() {
		return enableMoreGames;
	}

	/**
	 * 디버그 모드 여부 확인
	 * 
	 * @return true : 디버그 모드, false : 릴리즈 모드
	 */
	public static boolean isDebugMode() {
		return debugMode;
	}

	/**
	 * 빌드 버전 정보 조회
	 * 
	 * @return 빌드 버전 정보
	 */
	public static String getVersionInfo() {
		return "v1.1.3-1.1.0";
	}
}
