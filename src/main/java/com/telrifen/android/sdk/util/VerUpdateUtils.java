/*
 * Hands a downloaded APK to the system package installer through a VIEW intent typed as an Android
 * package archive.
 */
package com.telrifen.android.sdk.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

public class VerUpdateUtils {

	/**
	 * 安装下载好的APK
	 */
	public static void openFile(Activity instance, File file) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// Needed because the intent may start an activity in a new task.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
		instance.startActivity(intent);
	}
}
