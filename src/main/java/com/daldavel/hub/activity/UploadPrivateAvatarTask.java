/*
 * Uploads a bitmap as the user's private avatar of kind "image": its bytes go as base64 together
 * with their MD5 hash. The response, the bitmap, the user and a scaled copy are then handed to
 * AvatarUpdateTask on the activity's UI thread.
 */
package com.daldavel.hub.activity;

import android.graphics.Bitmap;

import com.daldavel.hub.api.resource.CurrentUser;
import com.daldavel.hub.internal.CSHubInternal;
import com.daldavel.hub.rosemary.RosemaryWSAccount;
import com.daldavel.hub.util.Util;

import java.util.HashMap;

final class UploadPrivateAvatarTask implements Runnable {

	final ActivityMyInfo activity;
	private final Bitmap bitmap;
	
	UploadPrivateAvatarTask(ActivityMyInfo activity, Bitmap bitmap) {
		this.activity = activity;
		this.bitmap = bitmap;
	}
	
	public final void run() {
		Util.getByteArrFromBitmap(this.bitmap);
		
		// A 100 by 100 filtered copy that goes only to AvatarUpdateTask; the upload itself uses
		// the full-size bitmap.
		final Bitmap newOne = Bitmap.createScaledBitmap(this.bitmap, 100, 100, true);
		
		byte[] temp_avartar = Util.getByteArrFromBitmap(this.bitmap);
		String encodedAvatar = new String(Util.encodeBase64(temp_avartar));
		String md5Avartar = Util.getMD5Hash(temp_avartar);
		
		final CurrentUser user = CSHubInternal.getInstance().getCurrentUser();
		final RosemaryWSAccount rosemary = new RosemaryWSAccount();
		final HashMap response = rosemary.privateAvatarModify(user, "image", encodedAvatar, md5Avartar);
		
		this.activity.runOnUiThread(new AvatarUpdateTask(this, response, this.bitmap, user, newOne));
	}
}
