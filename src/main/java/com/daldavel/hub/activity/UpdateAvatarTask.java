/*
 * Sends the current user's pubavatar value to the account service as a "url" avatar change, with
 * its bytes base64-encoded and their MD5 hash. It then posts AvatarUpdateTask2 with the response
 * and the user to the activity's UI thread. The service call runs on whatever thread runs this
 * task.
 */
package com.daldavel.hub.activity;

import com.daldavel.hub.api.resource.CurrentUser;
import com.daldavel.hub.internal.CSHubInternal;
import com.daldavel.hub.rosemary.RosemaryWSAccount;
import com.daldavel.hub.util.Util;

import java.util.HashMap;

final class UpdateAvatarTask implements Runnable {
	final ActivityMyInfo activity;
	
	UpdateAvatarTask(ActivityMyInfo activity) {
		this.activity = activity;
	}
	
	public final void run() {
		final byte[] temp_avartar = CSHubInternal.getInstance().getCurrentUser().pubavatar.getBytes();
		final String encodedAvatar = new String(Util.encodeBase64(temp_avartar));
		final String md5Avartar = Util.getMD5Hash(temp_avartar);
		
		final CurrentUser user = CSHubInternal.getInstance().getCurrentUser();
		
		final RosemaryWSAccount rosemary = new RosemaryWSAccount();
		final HashMap<String, String> response = rosemary.privateAvatarModify(user, "url", encodedAvatar, md5Avartar);
		
		this.activity.runOnUiThread(new AvatarUpdateTask2(this, response, user));
	}
}
