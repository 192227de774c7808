// Stand-in for the Facebook SDK sample's SessionStore: the saved Facebook session (token, expiry) in shared preferences.
package com.daldavel.hub.facebook;

import android.content.Context;

public class SessionStore {
	private static final String KEY = "facebook-session";

	public static void clear(Context context) {
		context.getSharedPreferences(KEY, Context.MODE_PRIVATE).edit().clear().commit();
	}
}
