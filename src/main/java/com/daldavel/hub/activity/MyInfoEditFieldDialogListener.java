/*
 * Handles a choice in a MyInfoEdit picture dialog. It cancels the dialog first, then starts the
 * photo action, the album action or game-character selection for item indexes 0, 1 and 2.
 */
package com.daldavel.hub.activity;

import android.content.DialogInterface;

final class MyInfoEditFieldDialogListener implements DialogInterface.OnClickListener {
    private ActivityMyInfoEdit activity;

    MyInfoEditFieldDialogListener(ActivityMyInfoEdit activity) {
        this.activity = activity;
    }

    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        switch (which) {
            case 0:
                // Request codes 2 and 3 here differ from the 5 and 6 that
                // MyInfoEditOptionsDialogListener passes to the same methods.
                ActivityMyInfoEdit.doTakePhotoAction(this.activity, 2);
                return;
            case 1:
                ActivityMyInfoEdit.doTakeAlbumAction(this.activity, 3);
                return;
            case 2:
                ActivityMyInfoEdit.doSelectGameCharacterAction(this.activity);
                return;
            // Any other value, such as a dialog button constant, only closes the dialog.
            default:
                return;
        }
    }
}
