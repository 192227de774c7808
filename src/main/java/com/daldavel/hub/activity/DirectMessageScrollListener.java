/*
 * Feeds the direct message list during endless scrolling. Each load waits 1.5 seconds, posts one
 * current-user entry to the UI thread and always reports more data. When the list is ready for the
 * next load, it posts an adapter refresh.
 */
package com.daldavel.hub.activity;

import com.daldavel.hub.api.ui.dynimicloading.OnScrollListenerForListViewDelegate;

final class DirectMessageScrollListener implements
        OnScrollListenerForListViewDelegate
{
    final ActivityDirectMessage owner;

    DirectMessageScrollListener(ActivityDirectMessage owner)
    {
        this.owner = owner;
    }

    @Override
    public final boolean onDataLoadingAndReturnIsMoreData()
    {
        try
        {
            // An interrupt cuts the wait short and is ignored.
            Thread.sleep(1500L);
        }
        catch (InterruptedException e)
        {
        }
        this.owner.runOnUiThread(new AddCurrentUserRunnable(this));

        return true;
    }

    @Override
    public final void onDataLoadEnd()
    {
    }

    @Override
    public final void onReadyToNextDataLoading()
    {
        this.owner.runOnUiThread(new NotifyAdapterRunnable(this));
    }
}
