/*
 * Encodes a chosen bitmap and sends it through RosemaryWSAccount.privateAvatarModify in "public"
 * mode. It then posts the response, the original bitmap, the current user and a 100 by 100 scaled
 * copy to an UpdateAvatarResult on the UI thread.
 */
package com.daldavel.hub.activity;

import android.graphics.Bitmap;

import com.daldavel.hub.api.resource.CurrentUser;
import com.daldavel.hub.internal.CSHubInternal;
import com.daldavel.hub.rosemary.RosemaryWSAccount;
import com.daldavel.hub.util.Util;

import java.util.HashMap;

final class UploadPublicAvatarRunnable implements Runnable {
    final ActivityMyInfoEdit activity;
    private final Bitmap bitmap;

    UploadPublicAvatarRunnable(ActivityMyInfoEdit activityMyInfoEdit, Bitmap bitmap) {
        this.activity = activityMyInfoEdit;
        this.bitmap = bitmap;
    }

    public final void run() {
        Util.getByteArrFromBitmap(this.bitmap);
        // The scaled copy is made with filtering on and goes only to the result runnable.
        Bitmap convertedBitmap = Bitmap.createScaledBitmap(this.bitmap, 100, 100, true);
        // The uploaded bytes come from the unscaled bitmap.
        byte[] bytePublicAvatar = Util.getByteArrFromBitmap(this.bitmap);
        // The Base64 text and the MD5 hash are both computed from that same byte array.
        String base64User_PublicAvatar = new String(Util.encodeBase64(bytePublicAvatar));
        String MD5User_PublicAvatar = Util.getMD5Hash(bytePublicAvatar);
        CurrentUser mCurrentUser = CSHubInternal.getInstance().getCurrentUser();
        HashMap<String, String> mResponse = new RosemaryWSAccount().privateAvatarModify(mCurrentUser, "public", base64User_PublicAvatar, MD5User_PublicAvatar);
        activity.runOnUiThread(new UpdateAvatarResult(this, mResponse, this.bitmap, mCurrentUser, convertedBitmap));
    }
}
