/*
 * Applies the reply to a private-avatar upload on whichever thread runs it. On a result of "100"
 * it shows the rounded bitmap and stores the new avatar id and bitmap on the current user.
 * Otherwise it shows the network-offline toast. The progress dialog is dismissed in both cases.
 */
package com.daldavel.hub.activity;

import android.graphics.Bitmap;

import com.daldavel.hub.api.resource.CurrentUser;
import com.daldavel.hub.api.resource.Resource;
import com.daldavel.hub.internal.UIAssistance;
import com.daldavel.hub.util.Util;

import java.util.HashMap;

final class AvatarUpdateTask implements Runnable {

	private final CurrentUser user;
	private final Bitmap roundedBitmap;
	private final Bitmap avatarBitmap;
	private UploadPrivateAvatarTask task;
	private final HashMap response;

	AvatarUpdateTask(UploadPrivateAvatarTask task, HashMap map, Bitmap roundedBitmap, CurrentUser currentUser, Bitmap avatarBitmap) {
		this.task = task;
		response = map;
		this.roundedBitmap = roundedBitmap;
		user = currentUser;
		this.avatarBitmap = avatarBitmap;
	}

	public final void run() {
		// The containsKey check comes before the cast, so a map without "result" falls to the
		// toast branch instead of throwing.
		if (response.containsKey("result") && ((String) response.get("result")).equals("100")) {
			task.activity.privateAvatarView.setImageBitmap(Util.setRoundedCornerBitmap(roundedBitmap, 11F, 2));
			user.privavatar = (String) response.get("privavatar");
			user.bmp_privavatar = avatarBitmap;
		} else {
			UIAssistance.showToast(task.activity.getApplicationContext(), task.activity.getResources().getString(Resource.R("R.string.HUB_ERRORMSG_NETWORK_OFFLINE")));
		}
		UIAssistance.dismissProgressDialog();
	}
}
