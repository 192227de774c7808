/*
 * Dialog dismiss listener whose onDismiss is empty, so dismissing the dialog runs no code of its
 * own.
 */
package com.daldavel.hub.activity;

import android.content.DialogInterface;

final class JoinDialogDismissListener implements DialogInterface.OnDismissListener {

    JoinDialogDismissListener(JoinPrivacyCheckListener origin) {
        
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
    }
}
