/*
 * Switches the tab host to this listener's tab on touch down and reports which touches it handled.
 */
package com.daldavel.hub.activity;

import android.view.MotionEvent;
import android.view.View;

import com.daldavel.hub.internal.CSHubInternal;

final class TabTouchListener implements View.OnTouchListener
{
    private TabController.TabItem tab;
    private final int tabIndex;

    TabTouchListener(TabController.TabItem tab, int tabIndex)
    {
        this.tab = tab;
        this.tabIndex = tabIndex;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event)
    {
        boolean handled = true;
        int actionCode = event.getAction();
        // Action 0 is MotionEvent.ACTION_DOWN, and only this action changes the tab.
        if (actionCode == 0)
        {
            CSHubInternal.log("mj", "HubTabItemView ACTION_DOWN");

            try
            {
                this.tab.tabController.tabHost.setCurrentTab(this.tabIndex);
            }
            catch (NullPointerException e)
            {
                // A missing tab controller or tab host marks the touch as unhandled instead of
                // crashing.
                handled = false;
            }
        }
        else if (actionCode == 1)
        {
            CSHubInternal.log("mj", "HubTabItemView ACTION_UP");
        }
        else
        {
            // Moves, cancels and all other actions return false, so they are left to other
            // handlers.
            handled = false;
        }

        return handled;
    }
}
