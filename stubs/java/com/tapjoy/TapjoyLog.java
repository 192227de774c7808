// Stand-in for the Tapjoy SDK 9.x log switch.
package com.tapjoy;

public class TapjoyLog {
	public static boolean logging = false;

	public static void enableLogging(boolean enable) {
		logging = enable;
	}
}
