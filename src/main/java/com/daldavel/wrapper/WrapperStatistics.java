/*
 * Forwards analytics calls to FlurryAgent, each doing nothing until setContext stores a context.
 * The cached agent version decides verbose logging and which event method is used. Callers start a
 * session, send events or user data, then end it.
 */
package com.daldavel.wrapper;

import android.content.Context;
import android.util.Log;

import com.flurry.android.FlurryAgent;

import java.util.HashMap;

public class WrapperStatistics {
	public static Context mContext = null;
	private static int agentVersion = 0;
	private static final String flurryVersion = "vAndroid.3.0.5";
	public static String getFlurryVersion()
	{
		return flurryVersion;
	}
	public static void setContext(Context context)
	{
		agentVersion = FlurryAgent.getAgentVersion();
		mContext = context;
	}
	public static void FlurryStart(String strAppID, boolean isRocation)
	{
		if (mContext != null) {
			FlurryAgent.setUseHttps(true);
			if (isRocation == true) {
				FlurryAgent
						.setReportLocation(isRocation);
			}

			// A version of exactly 130 gets no verbose logging here, yet uses logEvent when
			// sending.
			if (agentVersion > 130) {
				FlurryAgent.setLogEnabled(true);
				FlurryAgent.setLogLevel(Log.VERBOSE);
				FlurryAgent.setLogEvents(true);
			}

			FlurryAgent.onStartSession(mContext, strAppID);
		}
	}
	
	public static void FlurrySend(String strEventID, int i32DataNum, String[] strData)
	{
		if (mContext != null) {
			HashMap<String, String> map = new HashMap<String, String>();
			if (i32DataNum != 0) {
				// strData holds pairs; the second entry of each pair is used as the key
				for (int i = 0; i < i32DataNum; i++) {
					// Pairs run data-then-key: with i32DataNum 2 and {"a","k1","b","k2"}, the map
					// holds k1→a and k2→b; strData needs at least 2×i32DataNum entries, and a
					// repeated key keeps its last value.
					map.put(strData[i * 2 + 1], strData[i * 2]);
				}
			}
			if (agentVersion < 130) {
				FlurryAgent.onEvent(strEventID, map);
			} else {
				FlurryAgent.logEvent(strEventID, map);
			}
		}
	}

	public static void FlurrySetAge(int age)
	{
		if (mContext != null) {
			FlurryAgent.setAge(age);
		}
	}

	public static void FlurrySetGender(byte gender)
	{
		if (mContext != null) {
			switch (gender) {
			case 0:
				gender = 0;
				break;

			case 1:
				gender = 1;
				break;
			}
			FlurryAgent.setGender(gender);
		}
	}

	public static void FlurryEnd()
	{
		if (mContext != null) {
			// Uses the stored context, the one the session started with unless setContext ran
			// since.
			FlurryAgent.onEndSession(mContext);
		}
	}
}
