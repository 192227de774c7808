/*
 * Handles the server reply to an avatar change on the UI thread. It maps result codes to either
 * updating the current user or showing an error toast. It always dismisses the progress dialog
 * afterwards.
 */
package com.daldavel.hub.activity;

import android.graphics.drawable.BitmapDrawable;

import com.daldavel.hub.api.resource.CurrentUser;
import com.daldavel.hub.api.resource.Resource;
import com.daldavel.hub.internal.UIAssistance;

import java.util.HashMap;

final class PrivateAvatarResultRunnable implements Runnable {
	private UploadPrivateAvatarRunnable owner;
	private final HashMap response;
	private final CurrentUser user;
	
	PrivateAvatarResultRunnable(UploadPrivateAvatarRunnable owner, HashMap response, CurrentUser user) {
		this.owner = owner;
		this.response = response;
		this.user = user;
	}
	
	public final void run() {
		// containsKey is checked first because a missing key would make get return null and equals
		// would then throw.
		if(response.containsKey("result") && ((String)response.get("result")).equals("100")) {
			// On code "100" the user keeps the returned avatar id, and the bitmap is taken from
			// the image currently shown in publicAvatarView.
			final BitmapDrawable drawableCreation = (BitmapDrawable)owner.activity.publicAvatarView.getDrawable();
			user.privavatar = (String)response.get("privavatar");
			user.bmp_privavatar = drawableCreation.getBitmap();
		} else if(response.containsKey("result") && ((String)response.get("result")).equals("240")) {
			UIAssistance.showToast(owner.activity.getApplicationContext(), owner.activity.getResources().getString(Resource.R("R.string.HUB_MYINFO_TEXT_NOT_PUBLIC_AVARTAR_URL")));
		} else {
			// Any other code, including a missing result, is reported as the network-offline
			// message.
			UIAssistance.showToast(owner.activity.getApplicationContext(), owner.activity.getResources().getString(Resource.R("R.string.HUB_ERRORMSG_NETWORK_OFFLINE")));
		}
		// Runs after every branch, so the dialog closes whatever the outcome.
		UIAssistance.dismissProgressDialog();
	}
}
