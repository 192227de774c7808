/*
 * Runnable that opens the Dashboard with 0 each time it runs; it holds no state.
 */
package com.daldavel.hub.activity;

import com.daldavel.hub.api.ui.Dashboard;

final class MainActivityRefreshTask implements Runnable
{
    MainActivityRefreshTask(MainActivityClickListener listener)
    {
    }

    @Override
    public final void run()
    {
        Dashboard.open(0);
    }
}
