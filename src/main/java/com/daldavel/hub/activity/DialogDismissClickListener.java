/*
 * Dialog button handler whose only action is to dismiss the dialog that the pressed button belongs
 * to.
 */
package com.daldavel.hub.activity;

import android.content.DialogInterface;

final class DialogDismissClickListener implements DialogInterface.OnClickListener {

    DialogDismissClickListener(PubAvatarItemClickListener holder) {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
