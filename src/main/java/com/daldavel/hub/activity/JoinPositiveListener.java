/*
 * Dialog click listener with an empty onClick, so pressing its button runs no code of its own.
 */
package com.daldavel.hub.activity;

import android.content.DialogInterface;

final class JoinPositiveListener implements DialogInterface.OnClickListener {

    JoinPositiveListener(JoinPrivacyCheckListener origin) {
        
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
