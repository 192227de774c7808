/*
 * Handles a choice in a MyInfoEdit options dialog. It cancels the dialog first, then starts the
 * photo action, the album action or the avatar task for item indexes 0, 1 and 2.
 */
package com.daldavel.hub.activity;

import android.content.DialogInterface;

final class MyInfoEditOptionsDialogListener implements DialogInterface.OnClickListener {
    private ActivityMyInfoEdit activity;

    MyInfoEditOptionsDialogListener(ActivityMyInfoEdit activity) {
        this.activity = activity;
    }

    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        switch (which) {
            case 0:
                // Codes 5 and 6 differ from the 2 and 3 used by MyInfoEditFieldDialogListener.
                ActivityMyInfoEdit.doTakePhotoAction(this.activity, 5);
                return;
            case 1:
                ActivityMyInfoEdit.doTakeAlbumAction(this.activity, 6);
                return;
            case 2:
                // Index 2 starts the avatar task rather than game-character selection.
                ActivityMyInfoEdit.startAvatarTask(this.activity);
                return;
            default:
                return;
        }
    }
}
