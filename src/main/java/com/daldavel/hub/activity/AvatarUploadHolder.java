/*
 * Handles a dialog button press that starts an avatar upload. It turns the chosen drawable into a
 * byte array and shows an indeterminate progress dialog that cannot be cancelled. It then hands
 * the bytes, the bitmap, the nickname and the clicked dialog to an AvatarUploadRunnable on a new
 * thread, so the upload runs off the UI thread.
 */
package com.daldavel.hub.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.daldavel.hub.api.resource.Resource;
import com.daldavel.hub.internal.UIAssistance;
import com.daldavel.hub.util.Util;

final class AvatarUploadHolder implements DialogInterface.OnClickListener {
    
    private final Drawable     drawable;
    private final String       nickname;
    
    final PubAvatarItemClickListener holder;
    
    AvatarUploadHolder(PubAvatarItemClickListener holder, Drawable drawable, String nickname) {
        this.holder = holder;
        this.drawable = drawable;
        this.nickname = nickname;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        
        Drawable d = this.drawable;
        // The drawable must be a BitmapDrawable; any other Drawable type makes this cast throw
        // ClassCastException.
        Bitmap bmp = (((BitmapDrawable) d).getBitmap());
        byte[] bytes = Util.getByteArrFromBitmap(bmp);
        
        // The activity is reached through the chain holder.owner.parentHolder.owner, and the
        // message text is looked up by name through Resource.R.
        String message = this.holder.owner.parentHolder.owner.activity.getResources().getString(Resource.R("R.string.HUB_NETWORK_LOADING"));
        UIAssistance.showProgressDialog(ProgressDialog.show(this.holder.owner.parentHolder.owner.activity, "", message, true, false, null));
        
        // The dialog is passed on to the runnable rather than dismissed here.
        new Thread(new AvatarUploadRunnable(this, this.nickname, dialog, bytes, bmp)).start();
    }
}
