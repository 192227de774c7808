package com.daldavel.hub.activity;

import android.content.DialogInterface;

final class MyInfoEditDialogClickListener implements DialogInterface.OnClickListener {
    private ActivityMyInfo activity;

    MyInfoEditDialogClickListener(final ActivityMyInfo parent) {
        this.activity = parent;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int id) {
        dialog.cancel();
        switch (id) {
            case 0:
                ActivityMyInfo.startEditField(activity, 2);
                return;
            case 1:
                ActivityMyInfo.startChooseAvatar(activity, 3);
                return;
            case 2:
                ActivityMyInfo.clearPublicAvatar(activity);
                return;
            default:
                return;
        }
    }
}
