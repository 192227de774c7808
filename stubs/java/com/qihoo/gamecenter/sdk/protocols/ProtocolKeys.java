package com.qihoo.gamecenter.sdk.protocols;

/** Stand-in for the Qihoo 360 game SDK intent keys and function codes (ProtocolKeys / ProtocolConfigs), the ones the game uses. */
public class ProtocolKeys {
	public static final String FUNCTION_CODE = "function_code";
	public static final String IS_SCREEN_ORIENTATION_LANDSCAPE = "screen_orientation";
	public static final String ACCESS_TOKEN = "access_token";
	public static final String RESPONSE_TYPE = "response_type";
	public static final String FRIEND_QID = "friend_qid";

	public static final int FUNC_CODE_LOGIN = 1;
	public static final int FUNC_CODE_ADD_FRIEND = 5;
	public static final int FUNC_CODE_GET_CONTACT_CONTENT = 9;
}
