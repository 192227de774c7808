package com.daldavel.hub.activity;

import android.content.DialogInterface;

final class MyInfoEditFieldDialogListener implements DialogInterface.OnClickListener {
    private ActivityMyInfoEdit activity;

    MyInfoEditFieldDialogListener(ActivityMyInfoEdit activity2) {
        this.activity = activity2;
    }

    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        switch (which) {
            case 0:
                this.activity.selectImageFromCamera(2);
                return;
            case 1:
                this.activity.selectImageFromGallery(3);
                return;
            case 2:
                this.activity.removePrivAvatar();
                return;
            default:
                return;
        }
    }
}
