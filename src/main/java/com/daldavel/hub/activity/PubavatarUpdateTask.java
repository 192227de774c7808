/*
 * Runs on the UI thread after a public avatar upload. On result "100" it shows the new image with
 * rounded corners, updates the current user's avatar fields and notifies ActivityMyInfo; otherwise
 * it shows the network offline message. The progress dialog is dismissed in both cases.
 */
package com.daldavel.hub.activity;

import java.util.HashMap;

import android.graphics.Bitmap;

import com.daldavel.hub.api.resource.CurrentUser;
import com.daldavel.hub.api.resource.Resource;
import com.daldavel.hub.internal.UIAssistance;
import com.daldavel.hub.util.Util;

final class PubavatarUpdateTask implements Runnable {
	private final UploadPublicAvatarTask task;
	private final HashMap response;
	private final Bitmap avatar;
	private final CurrentUser user;
	private final Bitmap publicAvatar;

	PubavatarUpdateTask(UploadPublicAvatarTask task, HashMap response, Bitmap avatar, CurrentUser user, Bitmap publicAvatar) {
		this.task = task;
		this.response = response;
		this.avatar = avatar;
		this.user = user;
		this.publicAvatar = publicAvatar;
	}

	public final void run() {
		// A missing result, including null, or any code other than "100" takes the error path.
		if ("100".equals(response.get("result"))) {
			task.activity.publicAvatarView.setImageBitmap(Util.setRoundedCornerBitmap(avatar, 11F, 2));
			user.pubavatar = (String) response.get("privavatar");
			// The rounded copy is only displayed; the user object keeps the publicAvatar bitmap.
			user.bmp_pubavatar = publicAvatar;
			ActivityMyInfo.notifyAvatarChanged();
		} else {
			UIAssistance.showToast(task.activity.getApplicationContext(), task.activity.getResources().getString(Resource.R("R.string.HUB_ERRORMSG_NETWORK_OFFLINE")));
		}
		UIAssistance.dismissProgressDialog();
	}
}
