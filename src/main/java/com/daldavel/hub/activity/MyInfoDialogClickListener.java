package com.daldavel.hub.activity;

import android.content.DialogInterface;

final class MyInfoDialogClickListener implements DialogInterface.OnClickListener {
    private ActivityMyInfo activity;

    MyInfoDialogClickListener(final ActivityMyInfo parent) {
        this.activity = parent;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int id) {

        dialog.cancel();
        switch (id) {
            case 0:
                ActivityMyInfo.startEditField(activity, 5);
                return;
            case 1:
                ActivityMyInfo.startChooseAvatar(activity, 6);
                return;
            case 2:
                ActivityMyInfo.clearPrivateAvatar(activity);
                return;
            default:
                return;
        }
    }
}
