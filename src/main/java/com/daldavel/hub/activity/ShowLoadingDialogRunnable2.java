/*
 * Shows an indeterminate, non-cancelable progress dialog with an empty title and the
 * HUB_NETWORK_LOADING text. It registers the dialog with UIAssistance so that
 * UIAssistance.dismissProgressDialog can close it later.
 */
package com.daldavel.hub.activity;

import android.app.ProgressDialog;

import com.daldavel.hub.api.resource.Resource;
import com.daldavel.hub.internal.UIAssistance;

final class ShowLoadingDialogRunnable2 implements Runnable {
    private ActivityMyInfoEdit activity;

    ShowLoadingDialogRunnable2(ActivityMyInfoEdit activity) {
        this.activity = activity;
    }

    public final void run() {
        UIAssistance.showProgressDialog(ProgressDialog.show(this.activity, "", this.activity.getResources().getString(Resource.R("R.string.HUB_NETWORK_LOADING")), true, false, null));
    }
}
