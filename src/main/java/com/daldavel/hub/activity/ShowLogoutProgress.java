/*
 * Shows an indeterminate, non-cancelable loading dialog over the parent activity. It registers the
 * dialog with UIAssistance so that later dismissProgressDialog calls can close it.
 */
package com.daldavel.hub.activity;

import android.app.ProgressDialog;

import com.daldavel.hub.api.resource.Resource;
import com.daldavel.hub.internal.UIAssistance;

final class ShowLogoutProgress implements Runnable
{
    private ActivityMyInfo owner;
    
    ShowLogoutProgress(ActivityMyInfo owner)
    {
        this.owner = owner;
    }

    @Override
    public final void run()
    {
        ProgressDialog progressDialog = ProgressDialog.show(owner.getParent(), "", owner.getResources().getString(Resource.R("R.string.HUB_NETWORK_LOADING")), true, false, null);
        UIAssistance.showProgressDialog(progressDialog);
    }
}
