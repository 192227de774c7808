/*
 * Appends the signed-in user to the direct message adapter's list on the UI thread. It does not
 * notify the adapter; a later step does that.
 */
package com.daldavel.hub.activity;

import com.daldavel.hub.api.resource.CurrentUser;
import com.daldavel.hub.internal.CSHubInternal;

final class AddCurrentUserRunnable implements Runnable
{
    private DirectMessageScrollListener owner;
    
    AddCurrentUserRunnable(DirectMessageScrollListener owner)
    {
        this.owner = owner;
    }

    @Override
    public final void run()
    {
        CurrentUser cu = CSHubInternal.getInstance().getCurrentUser();
        owner.owner.adapter.listData.add(cu);
    }
}
