/*
 * Sends the current user's avatar data to the account service on the calling thread. It then posts
 * the response to the activity's UI thread.
 */
package com.daldavel.hub.activity;

import com.daldavel.hub.api.resource.CurrentUser;
import com.daldavel.hub.internal.CSHubInternal;
import com.daldavel.hub.rosemary.RosemaryWSAccount;
import com.daldavel.hub.util.Util;

import java.util.HashMap;

final class UploadPrivateAvatarRunnable implements Runnable {
    final ActivityMyInfoEdit activity;

    UploadPrivateAvatarRunnable(ActivityMyInfoEdit activityMyInfoEdit) {
        this.activity = activityMyInfoEdit;
    }

    public final void run() {
        // The payload is the bytes of the user's pubavatar string in the platform default charset.
        byte[] bytePrivateAvatar = CSHubInternal.getInstance().getCurrentUser().pubavatar.getBytes();
        // The same byte array feeds both the Base64 text and the MD5 hash.
        String base64User_PrivateAvatar = new String(Util.encodeBase64(bytePrivateAvatar));
        String MD5User_PrivateAvatar = Util.getMD5Hash(bytePrivateAvatar);
        // This user object is passed to both the request and the result runnable.
        CurrentUser currentUser = CSHubInternal.getInstance().getCurrentUser();
        // The mode argument here is "url", while UploadPublicAvatarRunnable passes "public" to the
        // same call.
        HashMap<String, String> response = new RosemaryWSAccount().privateAvatarModify(currentUser, "url", base64User_PrivateAvatar, MD5User_PrivateAvatar);
        activity.runOnUiThread(new PrivateAvatarResultRunnable(this, response, currentUser));
    }
}
