/*
 * Closes the dialog, then item 0 starts a camera capture with request code 5, item 1 an album pick
 * with code 6, and item 2 reuses the public avatar as the private one; any other index does
 * nothing.
 */
package com.daldavel.hub.activity;

import android.content.DialogInterface;

final class PrivateAvatarChoiceListener implements DialogInterface.OnClickListener {
    private ActivityMyInfo activity;

    PrivateAvatarChoiceListener(final ActivityMyInfo parent) {
        this.activity = parent;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int id) {

        dialog.cancel();
        switch (id) {
            case 0:
                ActivityMyInfo.startCameraCapture(activity, 5);
                return;
            case 1:
                ActivityMyInfo.startAlbumPick(activity, 6);
                return;
            case 2:
                ActivityMyInfo.usePublicAsPrivateAvatar(activity);
                return;
            default:
                return;
        }
    }
}
