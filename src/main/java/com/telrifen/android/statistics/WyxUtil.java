/*
 * Opens a private SharedPreferences file by name, and turns a Bundle into URL parameters through
 * CommonUtils.
 */
package com.telrifen.android.statistics;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import cn.galvevio.youxi.util.CommonUtils;

public class WyxUtil {

	public static SharedPreferences getSharedPreferencesByFileName(Context mContext, String fileName) {
		// MODE_PRIVATE keeps the file readable only by this app.
		return mContext.getSharedPreferences(fileName, Context.MODE_PRIVATE);
	}

	public static String encodeUrl(Bundle parameters) {
		return CommonUtils.encodeUrl(parameters);
	}
}
