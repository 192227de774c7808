/*
 * Extends the statistics WyxUtil, reusing its getSharedPreferencesByFileName and encodeUrl. It
 * adds two values, each kept in its own SharedPreferences file, a builder for a sorted key|value
 * string ending in a secret, and a helper that shortens text to a pixel width.
 */
package com.telrifen.android.sdk.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class WyxUtil extends com.telrifen.android.statistics.WyxUtil {
	
	private static final String CUSTOM_SERVER_CONFIG = "custom_server_config";

	private static final String CUSTOM_SERVIER_IS_HAS_MESSAGE = "is_has_message";
	
	public static void saveIsHasMessage(Context mContext ,boolean isHasMessage) {
		SharedPreferences pref = WyxUtil.getSharedPreferencesByFileName(mContext,
				CUSTOM_SERVER_CONFIG);
		SharedPreferences.Editor edit = pref.edit();
		// clear wipes the whole custom_server_config file, so only this flag survives; commit
		// writes synchronously.
		edit.clear();
		edit.putBoolean(CUSTOM_SERVIER_IS_HAS_MESSAGE, isHasMessage);
		edit.commit();
	}
	
	public static boolean getIsHasMessage(Context mContext) {
		SharedPreferences pref = WyxUtil.getSharedPreferencesByFileName(mContext,
				CUSTOM_SERVER_CONFIG);
		// Returns false when nothing has been saved.
		boolean isHasMessage = pref.getBoolean(CUSTOM_SERVIER_IS_HAS_MESSAGE, false);
		return isHasMessage;
	}
	
	 public static String encodeUrl2(Bundle parameters,String appScrectStr) {
	        if (parameters == null) {
	            return "";
	        }
	        StringBuilder sb = new StringBuilder();
	        boolean first = true;
	        List<String> list = new ArrayList<String>();
	        for (String key : parameters.keySet()) {
	        	list.add(key);
			}
	        // Keys are sorted so the output does not depend on Bundle order. For example, {b:2,
	        // a:1} with secret S gives a|1|b|2|S. A null or non-String value still adds its
	        // separator, so {a:1, b:null} gives a|1||S, and an empty Bundle gives |S.
	        Collections.sort(list);
	        for (String key : list) {
	            if (first)
					first = false;
				else
					sb.append("|");
	            String value = parameters.getString(key);
	            if(null != value){
	            	value = key + "|" + value;
	            	 sb.append(value);
	            }
	           
	        }
	        sb.append("|");
	        sb.append(appScrectStr);
	        return sb.toString();
	    }

	 
	 public static String controlTextWidth(Paint paint, String text, int width, boolean isPoint) {
			if (text == null)
				return "";
			String showText = text;
			String controlText = "";
			if (isPoint) {
				controlText = "...";
			}
			float measureWidth = 0.0f;
			measureWidth = paint.measureText(text);
			// Tries prefixes from longest to shortest, each followed by the ellipsis if isPoint,
			// and returns the first that fits; if none fits, the one-character prefix is returned
			// anyway.
			if (measureWidth > width) {
				for (int i = text.length(); i > 0; i--) {
					showText = text.substring(0, i) + controlText;
					measureWidth = paint.measureText(showText);
					if (measureWidth <= width) {
						break;
					}
				}
			}
			return showText;
		}
	 
	 private static final String RECOMMEND_JSON = "wyx_recommend_json";

		public static void saveRecommandJson(Context mContext, String json) {
			SharedPreferences pref = getSharedPreferencesByFileName(mContext, RECOMMEND_JSON);
			SharedPreferences.Editor edit = pref.edit();
			// The file and the key share the name wyx_recommend_json; clear drops anything else in
			// that file.
			edit.clear();
			edit.putString(RECOMMEND_JSON, json);
			edit.commit();
		}

		public static String getRecommandJson(Context mContext) {
			SharedPreferences mGroup = getSharedPreferencesByFileName(mContext, RECOMMEND_JSON);
			// Empty string when nothing has been saved.
			String json = mGroup.getString(RECOMMEND_JSON,"");
			return json;
		}
}
