/*
 * An eagerly created singleton that exposes one stored app key string.
 */
package com.telrifen.android.sdk;

public class Wyx {
	private static final Wyx instance = new Wyx();
	private String appKey;

	public static Wyx getInstance() {
		return instance;
	}

	public String getAppKey() {
		return appKey;
	}
}
