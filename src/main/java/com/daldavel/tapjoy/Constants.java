/*
 * Interface constants: a version string and four Android permission names, implicitly static
 * final.
 */
package com.daldavel.tapjoy;

public interface Constants {
	String Version = "1.0.0";
	String[] PERMISSION = { "android.permission.INTERNET", "android.permission.ACCESS_NETWORK_STATE",
			"android.permission.READ_PHONE_STATE", "android.permission.ACCESS_WIFI_STATE" };
}
