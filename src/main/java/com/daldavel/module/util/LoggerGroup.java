/*
 * Gives a fresh Logger on each call; the tag and activity are ignored.
 */
package com.daldavel.module.util;

import android.app.Activity;

public class LoggerGroup {
	public static Logger createLogger(String tag, Activity activity) {
		return new Logger();
	}
}
