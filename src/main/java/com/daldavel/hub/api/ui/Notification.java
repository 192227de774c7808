/*
 * Starts the welcome notice after looking up three view ids. It runs WelcomeTask on a new thread,
 * and that task sends the view work to the UI thread. A zero id from any lookup makes it return
 * false before any thread is made. A true result only means the thread was started.
 */
package com.daldavel.hub.api.ui;

import android.app.Activity;
import android.graphics.Bitmap;

import com.daldavel.hub.api.resource.Resource;
import com.daldavel.hub.internal.CSHubInternal;

public class Notification {
	public static boolean playWelcome(String userNickname, Bitmap profileImage) {
		int containerId = Resource.R("R.id.AutoLogin_Container");
		int usernameId = Resource.R("R.id.AutoLogin_Username");
		int logoId = Resource.R("R.id.AutoLogin_Logo");
		
		Activity activity = CSHubInternal.getInstance().getMainActivity();
		
		if (containerId == 0 || usernameId == 0 || logoId == 0)
			return false;

		Thread thread = new Thread(new WelcomeTask(
				activity, containerId, usernameId, logoId,
				profileImage, userNickname));
		thread.start();
		
		return true;
	}
}
