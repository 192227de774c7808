/*
 * Opens the web view for the game tapped in the filtered games list by turning the row position
 * into an index into the full game data.
 */
package com.daldavel.hub.activity;

import android.view.View;
import android.widget.AdapterView;

final class GameTypeItemClickListener implements AdapterView.OnItemClickListener {

    private ActivityGames games;
    
    GameTypeItemClickListener(ActivityGames games) {
        this.games = games;
    }
    
    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // Each filter list maps a row to an index into listData, looked up with position minus
        // one; e.g. row 3 under the paid filter reads listTypePaid.get(2).
        int listdataPos = 0;
        // type filter: 1 = paid, 2 = free, otherwise all
        if(this.games.listAdapter.typeFilter == 1)
            listdataPos = this.games.listAdapter.listTypePaid.get(position-1);
        else
        {
            if(this.games.listAdapter.typeFilter == 2)
                listdataPos = this.games.listAdapter.listTypeFree.get(position-1);
            else
                listdataPos = this.games.listAdapter.listTypeAll.get(position-1);
        }
        
        // listData is the full list, so the game index comes from the mapped position, not the
        // row.
        String gameIndex = this.games.listAdapter.listData.get(listdataPos).gameIndex;
        this.games.startWebViewWithGameIndex(gameIndex);
    }

}
