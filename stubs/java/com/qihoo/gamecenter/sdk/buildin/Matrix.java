package com.qihoo.gamecenter.sdk.buildin;

import android.content.Context;
import android.content.Intent;

import com.qihoo.gamecenter.sdk.protocols.IDispatcherCallback;
import com.qihoo.gamecenter.sdk.protocols.ProtocolKeys;

/**
 * Stand-in for the Qihoo 360 game SDK entry point (com.qihoo.gamecenter.sdk.buildin.Matrix); no 360 service here.
 * It answers as a user who cancelled (null for the login, errno -1 for the other functions)
 * unless a test hands it, through setAnswer, the data to return.
 */
public class Matrix {
	private static String answer = null;

	public static void setAnswer(String data) {
		answer = data;
	}

	public static void execute(Context context, Intent intent, IDispatcherCallback callback) {
		String data = answer;
		answer = null;
		if (data == null && intent.getIntExtra(ProtocolKeys.FUNCTION_CODE, 0) != ProtocolKeys.FUNC_CODE_LOGIN) {
			data = "{\"errno\":-1,\"errmsg\":\"cancelled\"}";
		}
		callback.onFinished(data);
	}
}
