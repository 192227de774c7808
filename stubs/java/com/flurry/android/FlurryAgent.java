// Stand-in for the Flurry analytics agent 3.x (com.flurry.android.FlurryAgent): accepts each call and logs it.
package com.flurry.android;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class FlurryAgent {
	private static void log(String call) {
		Log.i("FlurryAgent", call);
	}

	public static int getAgentVersion() {
		return 135;
	}

	public static void setUseHttps(boolean b) { log("setUseHttps " + b); }
	public static void setReportLocation(boolean b) { log("setReportLocation " + b); }
	public static void setLogEnabled(boolean b) { log("setLogEnabled " + b); }
	public static void setLogLevel(int level) { log("setLogLevel " + level); }
	public static void setLogEvents(boolean b) { log("setLogEvents " + b); }
	/**
	 * Only logs here; the real agent starts an analytics session that reports to Flurry's servers.
	 */
	public static void onStartSession(Context context, String apiKey) { log("onStartSession " + apiKey); }
	public static void onEvent(String eventId, Map<String, String> parameters) { log("onEvent " + eventId + " " + parameters); }
	public static void logEvent(String eventId, Map<String, String> parameters) { log("logEvent " + eventId + " " + parameters); }
	public static void setAge(int age) { log("setAge " + age); }
	public static void setGender(byte gender) { log("setGender " + gender); }
	public static void onEndSession(Context context) { log("onEndSession"); }
}
