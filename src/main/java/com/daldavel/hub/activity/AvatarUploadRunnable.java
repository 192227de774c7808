/*
 * Sends a new public avatar URL for the signed-in user to the account web service and acts on the
 * answer. On success it closes the picker dialog and stores a copy of the bitmap and the URL on
 * the current user. It then returns the URL and icon bytes to the calling activity as an OK result
 * and finishes that activity. On any other answer it shows the network offline message.
 */
package com.daldavel.hub.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;

import com.daldavel.hub.api.resource.CurrentUser;
import com.daldavel.hub.api.resource.Resource;
import com.daldavel.hub.internal.CSHubInternal;
import com.daldavel.hub.internal.UIAssistance;
import com.daldavel.hub.rosemary.RosemaryWSAccount;

import java.util.HashMap;

final class AvatarUploadRunnable implements Runnable
{
    private AvatarUploadHolder owner;
    private final String avatarUrl;
    private final DialogInterface dialog;
    private final Bitmap bitmap;
    private final byte[] iconBytes;

    AvatarUploadRunnable(AvatarUploadHolder owner, String avatarUrl,
            DialogInterface dialog, byte[] iconBytes, Bitmap bitmap)
    {
        this.owner = owner;
        this.avatarUrl = avatarUrl;
        this.dialog = dialog;
        this.iconBytes = iconBytes;
        this.bitmap = bitmap;
    }

    @Override
    public final void run()
    {
        CurrentUser cu = CSHubInternal.getInstance().getCurrentUser();
        RosemaryWSAccount wsAccount = new RosemaryWSAccount();
        HashMap<String, String> resultMap = wsAccount.publicAvatarModify(cu,
                this.avatarUrl);

        // Only a result of exactly the string "100" counts as success; a missing key or any other
        // code takes the failure branch.
        if (resultMap.containsKey("result")
                && resultMap.get("result").equals("100"))
        {
            this.dialog.dismiss();

            Intent data = new Intent();
            data.putExtra("url", this.avatarUrl);
            data.putExtra("icon", this.iconBytes);
            
            // Keeps a mutable copy in the bitmap's own config, so the current user holds its own
            // pixels rather than the picker's bitmap object.
            CSHubInternal.getInstance().getCurrentUser().bmp_pubavatar = this.bitmap
                    .copy(this.bitmap.getConfig(), true);
            CSHubInternal.getInstance().getCurrentUser().pubavatar = this.avatarUrl;
            
            this.owner.holder.owner.parentHolder.owner.activity.setResult(Activity.RESULT_OK, data);
            this.owner.holder.owner.parentHolder.owner.activity.finish();
        }
        else
        {
            int resourceId = Resource.R("R.string.HUB_ERRORMSG_NETWORK_OFFLINE");
            String errMsg = this.owner.holder.owner.parentHolder.owner.activity.getResources()
                    .getString(resourceId);
            UIAssistance.showToast(this.owner.holder.owner.parentHolder.owner.activity
                    .getApplicationContext(), errMsg);
        }

        // Runs after both branches, so the progress dialog closes whatever the outcome.
        UIAssistance.dismissProgressDialog();
    }
}
