/*
 * Keeps the AssetManager statically; initialize must run first or assetOpenFd throws
 * NullPointerException.
 */
package com.daldavel.wrapper.function;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;

/**
 * 게임 리소스(asset) 접근.
 */
public class CResource {
	private static AssetManager assetManager;

	public static void initialize(Context context) {
		assetManager = context.getAssets();
	}

	public static AssetFileDescriptor assetOpenFd(String path) throws Exception {
		// openFd works only for assets stored uncompressed in the APK.
		return assetManager.openFd(path);
	}
}
