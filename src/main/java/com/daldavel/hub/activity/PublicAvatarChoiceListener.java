/*
 * Closes the dialog, then item 0 starts a camera capture with request code 2, item 1 an album pick
 * with code 3, and item 2 the game character selection; any other index does nothing.
 */
package com.daldavel.hub.activity;

import android.content.DialogInterface;

final class PublicAvatarChoiceListener implements DialogInterface.OnClickListener {
    private ActivityMyInfo activity;

    PublicAvatarChoiceListener(final ActivityMyInfo parent) {
        this.activity = parent;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int id) {
        dialog.cancel();
        switch (id) {
            case 0:
                ActivityMyInfo.startCameraCapture(activity, 2);
                return;
            case 1:
                ActivityMyInfo.startAlbumPick(activity, 3);
                return;
            case 2:
                ActivityMyInfo.startSelectGameCharacter(activity);
                return;
            default:
                return;
        }
    }
}
