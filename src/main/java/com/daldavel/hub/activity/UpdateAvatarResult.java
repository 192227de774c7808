/*
 * Applies the result of a public avatar upload. On success it shows the rounded image, stores the
 * new avatar on the current user and calls ActivityMyInfoEdit.sendAvatarUpdate. Otherwise it shows
 * a network-offline toast. Either way it closes the progress dialog last.
 */
package com.daldavel.hub.activity;

import android.graphics.Bitmap;

import com.daldavel.hub.api.resource.CurrentUser;
import com.daldavel.hub.api.resource.Resource;
import com.daldavel.hub.internal.UIAssistance;
import com.daldavel.hub.util.Util;

import java.util.HashMap;

final class UpdateAvatarResult implements Runnable {
	private UploadPublicAvatarRunnable parent;
	private final HashMap data;
	private final Bitmap avatar;
	private final CurrentUser user;
	private final Bitmap publicAvatar;

	UpdateAvatarResult(final UploadPublicAvatarRunnable parent, final HashMap data,
        final Bitmap avatar, final CurrentUser user, final Bitmap publicAvatar) {
		this.parent = parent;
		this.data = data;
		this.avatar = avatar;
		this.user = user;
		this.publicAvatar = publicAvatar;
	}

	@Override
	public final void run() {
		// Success needs a "result" entry equal to "100". The value is cast to String, so it must
		// be a string when present.
		if (this.data.containsKey("result")
            && ((String) this.data.get("result")).equals("100")) 
        {
			// The image shown is avatar rounded with 11.0F and 2, not the 10.0F and 0 the image
			// loader hooks use.
			this.parent.activity.publicAvatarView.setImageBitmap(Util.setRoundedCornerBitmap(
                this.avatar, 11.0F, 2));
			// The user's pubavatar comes from the response's "privavatar" entry. The bitmap kept
			// on the user is publicAvatar, not the avatar drawn above.
			this.user.pubavatar = (String) this.data.get("privavatar");
			this.user.bmp_pubavatar = this.publicAvatar;
			ActivityMyInfoEdit.sendAvatarUpdate();
		} 
        else 
        {
			UIAssistance.showToast(this.parent.activity.getApplicationContext(), this.parent.activity.getResources().getString(Resource.R("R.string.HUB_ERRORMSG_NETWORK_OFFLINE")));
		}
		UIAssistance.dismissProgressDialog();
	}
}
