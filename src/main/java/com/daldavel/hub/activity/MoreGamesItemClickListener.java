/*
 * Opens the game page of the game tapped in the more-games list, started from that list's
 * activity.
 */
package com.daldavel.hub.activity;

import android.view.View;
import android.widget.AdapterView;

import com.daldavel.hub.api.resource.GameItem;
import com.daldavel.hub.api.ui.Dashboard;

final class MoreGamesItemClickListener implements AdapterView.OnItemClickListener {

    private ActivityFriendsInfoProfileMoreGames games;
    
    MoreGamesItemClickListener(ActivityFriendsInfoProfileMoreGames games) {
        this.games = games;
    }
    
    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // A tap at the position equal to the adapter's count, one past its last item, opens
        // nothing.
        if(this.games.gamesAdapter.getCount() != position)
        {
            GameItem game = this.games.gamesAdapter.getItem(position);
            Dashboard.startGamePage(games, game);
        }
    }
    
}
