/*
 * Tells the direct message adapter, reached through the scroll listener's activity, that its data
 * changed so the list redraws.
 */
package com.daldavel.hub.activity;

final class NotifyAdapterRunnable implements Runnable
{
    private DirectMessageScrollListener owner;
    
    NotifyAdapterRunnable(DirectMessageScrollListener owner)
    {
        this.owner = owner;
    }

    @Override
    public final void run()
    {
        owner.owner.adapter.notifyDataSetChanged();
    }
}
