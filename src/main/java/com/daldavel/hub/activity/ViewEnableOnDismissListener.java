/*
 * Makes the given view clickable again whenever the dialog is dismissed, however the dialog was
 * closed.
 */
package com.daldavel.hub.activity;

import android.content.DialogInterface;
import android.view.View;

final class ViewEnableOnDismissListener implements DialogInterface.OnDismissListener {

    private final View view;
    
    ViewEnableOnDismissListener(ActivityJoin join, View view) {
        this.view = view;
    }

    @Override
    public final void onDismiss(DialogInterface dialog){
        this.view.setClickable(true);
    }
}
