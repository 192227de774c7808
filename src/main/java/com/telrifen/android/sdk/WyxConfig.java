/*
 * Holds the SDK's shared constants: the service's own domain and endpoint addresses, Weibo game
 * API endpoints, request parameter key names, HTTP method and sort-order strings, client
 * identifiers and a request timeout. Most are compile-time constants, but a few fields are not
 * final and can be reassigned at run time. The single method joins the authorization endpoint with
 * the app key from the Wyx singleton to build the login landing address. UiConfig extends this
 * class to add interface-side endpoints.
 */
package com.telrifen.android.sdk;

import android.os.Bundle;

import com.telrifen.android.sdk.util.WyxUtil;

public class WyxConfig {
	/**
	 * Base for JSON_MYINFO_URL here and for many UiConfig addresses; because those are
	 * compile-time constants, Java inlines them into callers, so changing this value means
	 * recompiling the classes that use them.
	 */
	public static final String MAIN_DOMAIN = "http://44.wyxm.appsina.com";
	public static final int WEIBO_REPEATED = 45;
	public static final String COOKIE_CONFIG_FILE = null;
	/**
	 * Not final, unlike most neighbours, so it is no compile-time constant and every read sees
	 * whatever value was last assigned.
	 */
	public static String ERRORCODE = "error_code";
	public static final String RESPONSE_SUCCESS_CODE = "0";
	public static final String USERID = "uid";
	public static final int LOGIN_SUCCESS = 1;
	/**
	 * Not final, so it is built from MAIN_DOMAIN when the class initializes, giving MAIN_DOMAIN
	 * followed by /user/getUserInfo.
	 */
	public static String JSON_MYINFO_URL = MAIN_DOMAIN
			+ "/user/getUserInfo";

	public static final String GAME_RANK_URL = "http://api.weibo.com/game/1/leaderboards/user_rank_summary";

	public static final String SENDTEXTWEIBO_URL = "http://api.weibo.com/game/1/statuses/update.json";
	public static final String FEED_URL = "http://game.weibo.com/api/1/statuses/upload.json";

	public static final String GAME_INFO_URL = "http://game.weibo.com/api/1/application/show";

	public static final String SHOW_USER_INFO_URL = "http://api.weibo.com/game/1/user/show.json";

	public static final String LEADERBORDS_COUNT_URL = "http://api.weibo.com/game/1/leaderboards/increment.json";

	public static final String SET_LEADERBOARDS_URL = "http://api.weibo.com/game/1/leaderboards/set.json";

	public static final String GET_TOTAL_LEADERBORDS_URL = "http://api.weibo.com/game/1/leaderboards/get_total.json";

	public static final String GET_FRIENDS_LEADERBORDS_URL = "http://api.weibo.com/game/1/leaderboards/get_friends.json";

	public static final String GET_ACHIEVEMENTS_URL = "http://api.weibo.com/game/1/achievements/get.json";

	public static final String SET_ACHIEVEMENTS_URL = "http://api.weibo.com/game/1/achievements/set.json";

	public static final String WIKI_SEARCH_URL = "http://api.weibo.com/game/1/search/geo_users.json";
	
	public static final String CURENT_USER_FRIENDS_URL = "http://api.weibo.com/game/1/user/friends.json";

	
	public static final String IS_FRIENDS_URL = "http://api.weibo.com/game/1/user/are_friends.json";
	

	public static final String UID_USER_INFO_URL = "http://api.weibo.com/game/1/user/show_batch.json";
	
	public static final String ACTIVEFANS_URL = "http://api.weibo.com/game/1/friendships/followers_active.json";
	
	public static final String AUTHORIZE_URL = "http://game.weibo.com/oauth/auth/";
	
	public static final String REDIRECT_URL = "http://game.weibo.com/m";
	
	public static final String EXCHANGE_SESSIONKEY = "http://game.weibo.com/oauth/auth/checkaccesstoken";
	
	public static final String NOTICE_URL = "http://api.weibo.com/game/1/notice/sendNotice.json";
	
	public static final String FOCUS_ON_SB_URL = "http://game.weibo.com/api/2/friendships/create.json";
	
	public static final String SEND_SUGGUESTION_CONTENT = "http://game.weibo.com/api/2/Message/sendDirectMessage";
	
	public static final String GET_REQUEST = "GET";
	
	public static final String POST_REQUEST = "POST";
	
	public static final String FOCUS_ON_GAMEWEIBO_URL = "http://game.weibo.com/api/2/friendships/follow_dev_blog.json";
	
	public static final String PHONENUMWEB_URL = "https://api.weibo.com/2/proxy/mcp/contact/by_phones.json";
	
	public static final String ASC_ORDER = "ASC";
	
	public static final String DESC_ORDER = "DESC";
	
	public static final String CLIENT_NAME = "android";
	
	public static final String CLIENT_TYPE = "4";
	
	/**
	 * Also non-final, so its value can be changed at run time.
	 */
	public static String FROMTYPE = "telrifen_android";
	
	public static final String TOKEN = "access_token";

	public static final String SESSIONKEY = "sessionKey";
	
	public static final String EMPTY_STRING = "";

	public static final String CURRENT_APP_FRIENDS_ID_URL = "http://api.weibo.com/game/1/user/app_friend_ids.json";
	
	public static final String CURRENT_APP_FRIENDS_INFO_URL = "http://api.weibo.com/game/1/user/app_friends.json";
	
	public static final String CURENT_USER_FRIENDS_ID_URL = "http://api.weibo.com/game/1/user/friend_ids.json";
	
	public static final String REQUEST_TOKEN = "http://api.weibo.com/game/1/pay/get_token.json";
	
	/**
	 * Non-final like FROMTYPE; reads return the current assignment rather than an inlined copy.
	 */
	public static String WYX_VERSION = "1.0.4";

	public static final int PAYMENT_DONE = 1; 
	
	public static final String PAY_QUERY_URL = "http://i.game.weibo.cn/pay.php";
	
	public static final String PAYPAGE_URL = "http://i.game.weibo.cn/pay.php?method=page";
	
	public static final String REGISTER_ORDER = "http://i.game.weibo.cn/registerOrder.php";
	
	/**
	 * Same address as PAY_QUERY_URL; PAYPAGE_URL differs only by its method=page query.
	 */
	public static final String PAY_URL = "http://i.game.weibo.cn/pay.php";
	
	/**
	 * 15 * 1000 evaluates to 15000, which is 15 seconds when passed to millisecond timeout
	 * setters.
	 */
	public static final int HTTP_REQUEST_TIMEOUT = 15 * 1000;
	
	/**
	 * 获取Landing Url
	 * @return String URL
	 */
	public static String getLandingUrl() {
		// Wyx.getInstance() must already hold the app key, since it becomes the source parameter;
		// response_type is fixed to android.
		Bundle parameters = new Bundle();
		parameters.putString("source", Wyx.getInstance().getAppKey());
		parameters.putString("response_type", "android");
		// AUTHORIZE_URL already ends in a slash, so the result reads .../oauth/auth/?source=...;
		// encodeUrl comes from the statistics base class that WyxUtil extends, and that class sets
		// the exact query format.
		String userAuthUrl = AUTHORIZE_URL + "?" + WyxUtil.encodeUrl(parameters);
		return userAuthUrl;
	}
	

}
