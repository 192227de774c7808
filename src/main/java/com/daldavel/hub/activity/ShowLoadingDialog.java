/*
 * Opens a loading dialog over the contact load task's activity and registers it with UIAssistance.
 * That registration is what lets a later dismissProgressDialog close it.
 */
package com.daldavel.hub.activity;

import android.app.ProgressDialog;

import com.daldavel.hub.api.resource.Resource;
import com.daldavel.hub.internal.UIAssistance;

final class ShowLoadingDialog implements Runnable {
    private DeviceContactsLoadTask parent;

    ShowLoadingDialog(final DeviceContactsLoadTask parent) {
        this.parent = parent;

    }

    @Override
    public final void run () 
    {
        // The dialog has an empty title and the localized loading message. It is indeterminate and
        // not cancelable, so the back key cannot dismiss it.
        UIAssistance.showProgressDialog(ProgressDialog.show(parent.activity, "",
            parent.activity.getResources().getString(Resource.R("R.string.HUB_NETWORK_LOADING")), true, false, null));
    }
}
