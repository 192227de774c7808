/*
 * Tells the direct message activity's adapter that its data changed; like any adapter
 * notification, this must run on the UI thread.
 */
package com.daldavel.hub.activity;

final class NotifyMessageRunnable implements Runnable
{
    private ActivityDirectMessage owner;
    
    NotifyMessageRunnable(ActivityDirectMessage owner)
    {
        this.owner = owner;
    }

    @Override
    public final void run()
    {
        owner.adapter.notifyDataSetChanged();
    }
}
