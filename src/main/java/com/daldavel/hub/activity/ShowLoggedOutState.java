/*
 * Shows a loading progress dialog on the parent activity, then runs LoginNavigator through the
 * hub's main handler after 3000 ms.
 */
package com.daldavel.hub.activity;

import android.app.ProgressDialog;
import android.os.Handler;

import com.daldavel.hub.api.resource.Resource;
import com.daldavel.hub.internal.CSHubInternal;
import com.daldavel.hub.internal.UIAssistance;

final class ShowLoggedOutState implements Runnable
{
    final ActivityMyInfo owner;
    
    ShowLoggedOutState(ActivityMyInfo owner)
    {
        this.owner = owner;
    }

    @Override
    public final void run()
    {
        // The dialog is indeterminate and cannot be cancelled. It uses getParent as its context,
        // so this activity must be hosted inside a parent activity.
        UIAssistance.showProgressDialog(ProgressDialog
                .show(this.owner.getParent(), "", this.owner.getResources()
                        .getString(Resource.R("R.string.HUB_NETWORK_LOADING"))
                        , true, false, null));
        Handler h = CSHubInternal.getInstance().getMainHandler();
        // Nothing here dismisses the dialog, so it stays up at least until LoginNavigator runs.
        h.postDelayed(new LoginNavigator(this), 3000L);
    }
}
