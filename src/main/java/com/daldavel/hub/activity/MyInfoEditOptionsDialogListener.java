package com.daldavel.hub.activity;

import android.content.DialogInterface;

final class MyInfoEditOptionsDialogListener implements DialogInterface.OnClickListener {
    private ActivityMyInfoEdit activity;

    MyInfoEditOptionsDialogListener(ActivityMyInfoEdit activity2) {
        this.activity = activity2;
    }

    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        switch (which) {
            case 0:
                this.activity.selectImageFromCamera(5);
                return;
            case 1:
                this.activity.selectImageFromGallery(6);
                return;
            case 2:
                this.activity.removePubAvatar();
                return;
            default:
                return;
        }
    }
}
