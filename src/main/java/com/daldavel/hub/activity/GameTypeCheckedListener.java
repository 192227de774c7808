/*
 * Applies the All, Paid or Free radio choice to the games list adapter's type filter and refreshes
 * the list.
 */
package com.daldavel.hub.activity;

import android.widget.RadioGroup;

import com.daldavel.hub.api.resource.Resource;

final class GameTypeCheckedListener implements RadioGroup.OnCheckedChangeListener {

    private ActivityGames games;

    GameTypeCheckedListener(ActivityGames games) {
        this.games = games;
    }
    
    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        // type filter: 0 = all, 1 = paid, 2 = free
        if (checkedId == Resource.R("R.id.button_All")) {
            this.games.listAdapter.typeFilter = 0;
        } else if (checkedId == Resource.R("R.id.button_Paid")) {
            this.games.listAdapter.typeFilter = 1;
        } else if (checkedId == Resource.R("R.id.button_Free")) {
            this.games.listAdapter.typeFilter = 2;
        }
        // An unrecognised id leaves the filter as it was, but the list is still animated and
        // refreshed.
        this.games.listView.startLayoutAnimation();
        this.games.listAdapter.notifyDataSetChanged();
        // The layout animation starts before the adapter is notified, and a relayout is requested
        // last.
        this.games.listView.requestLayout();
    }

}
