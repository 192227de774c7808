/*
 * Extends WyxConfig so the interface layer sees the SDK constants alongside its own: endpoints on
 * MAIN_DOMAIN for versions, game lists, messages, notices, uploads and logout, further Weibo game
 * API addresses, and the names used for the local database and the cookie preferences file.
 */
package com.telrifen.android.sdk.ui;

import com.telrifen.android.sdk.WyxConfig;

public class UiConfig extends WyxConfig {

	/**
	 * 更新APP版本
	 */
	public final static String UPDATE_APP_VERSION_URL = MAIN_DOMAIN + "/native/getVersion";
	/**
	 * 更新游戏大厅版本
	 */
	public final static String JSON_NEW_GAME_ONLINE = MAIN_DOMAIN + "/native/getHomeVersion";
	// 游戏列表Url
	public final static String JSON_GAME_CENTER_URL = MAIN_DOMAIN + "/game/ajaxGetGameList";
	// 我的游戏
	public final static String JSON_MY_GAME_URL = MAIN_DOMAIN + "/Game/ajaxGetUserGames";

	public final static String JSON_MUTUALFRIENDS_URL = MAIN_DOMAIN + "/user/ajaxFriends";

	public final static String PUBLISH_WEIBO_URL = MAIN_DOMAIN + "/widget/publishWeibo";

	public final static String REQUEST_INVITE_DATA_URL = MAIN_DOMAIN + "/widget/friendsInformation";

	public final static String NOTIFICATION_URL = MAIN_DOMAIN + "/native/ajaxAndroidNotice";

	/**
	 * Not final, unlike the other addresses here, so it can be reassigned at run time.
	 */
	public static String RANK_PAGE_DATA_URL = "http://game.weibo.com/api/1/leaderboards/friend_Rank.json";

	/**
	 * Same address as WyxConfig.CURRENT_APP_FRIENDS_INFO_URL.
	 */
	public static final String GET_FRIENDS = "http://api.weibo.com/game/1/user/app_friends.json"; 

	public static final String DATABASE_NAME = "WyxDatabase";
	
	public static final int DATABASE_VERSION = 1;
	
	public final static String JSON_BANNER_URL = MAIN_DOMAIN + "/Native/ajaxHomeBanner";
	
	public final static String JSON_MY_GAME_USERMESSAGE_URL = MAIN_DOMAIN + "/user/ajaxUserNotice";
	
	public final static String JSON_MY_GAME_SYSMESSAGE_URL = MAIN_DOMAIN + "/User/ajaxsysnotice";
	
	public final static String JSON_CUSTOM_SERVER_URL = MAIN_DOMAIN + "/message/ajaxDirmessage";
	
	public final static String JSON_CUSTOM_SERVER_HAS_MESSAGE_URL = MAIN_DOMAIN + "/message/hasNewMessage";
	
	public final static String JSON_COOKIE_URL = "http://game.weibo.com/oauth/auth/authlogin";
	
	public final static String SEND_SCREEN_CAPTURE_URL = MAIN_DOMAIN + "/message/ajaxUploadPic";
	
	/**
	 * Hides WyxConfig.COOKIE_CONFIG_FILE, which is null; static fields resolve by the class named
	 * at the call site, so UiConfig.COOKIE_CONFIG_FILE gives cookie_config while
	 * WyxConfig.COOKIE_CONFIG_FILE stays null.
	 */
	public final static String COOKIE_CONFIG_FILE ="cookie_config";
	
	public final static String FIR_SEND_NOTICE_URL = MAIN_DOMAIN + "/message/ajaxNoticeCtrl";
	
	public final static String SEND_INVITATION = "http://api.weibo.com/game/1/invite/send.json";
	
	public final static String RECOMMEND_RUL = "http://game.weibo.com/api/2/mobilegame/recommend";
	
	public final static String SENDPRIVATEMESSAGE_URL = "http://game.weibo.com/api/1/direct_messages/create.json";
	
	/**
	 * Same address as WyxConfig.FOCUS_ON_SB_URL.
	 */
	public final static String ADDFRIEND_URL = "http://game.weibo.com/api/2/friendships/create.json";
	
	/**
	 * Two logout addresses on MAIN_DOMAIN: this one ends in /index/mobilelogout,
	 * RELOGIN_LOGOUT_URL in /index/logout.
	 */
	public final static String LOGOUT_URL = MAIN_DOMAIN + "/index/mobilelogout";
	
	public final static String RELOGIN_LOGOUT_URL = MAIN_DOMAIN + "/index/logout";
	
	/**
	 * Unlike most entries here, this host is not MAIN_DOMAIN.
	 */
	public final static String SEND_CARD_INVITATION = "http://wyxwiki.appsina.com/index.php/1/message/send";
	
	
}
