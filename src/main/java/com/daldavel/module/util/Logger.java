/*
 * Wraps android.util.Log so debug and info lines print only after setLogged(true); off by default.
 */
package com.daldavel.module.util;

import android.util.Log;

public class Logger {
	private boolean logged = false;

	public void setLogged(boolean b) {
		logged = b;
	}

	public void d(String tag, String msg) {
		if (logged) Log.d(tag, msg);
	}

	public void i(String tag, String msg) {
		if (logged) Log.i(tag, msg);
	}
}
