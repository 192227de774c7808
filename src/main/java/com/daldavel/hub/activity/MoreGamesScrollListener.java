/*
 * Starts loading more games on a new thread when the games list is scrolled to its end.
 */
package com.daldavel.hub.activity;

import android.widget.AbsListView;

final class MoreGamesScrollListener implements AbsListView.OnScrollListener {

    private ActivityFriendsInfoProfileMoreGames games;
    
    MoreGamesScrollListener(ActivityFriendsInfoProfileMoreGames games) {
        this.games = games;
    }
    
    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) { 
        int lastInScreen = firstVisibleItem + visibleItemCount;
        // Reaching the end means first plus visible equals total, e.g. 12 plus 8 of 20; the
        // loading flag blocks a second start.
        if((lastInScreen == totalItemCount) && !(this.games.loading)){
            synchronized(this.games.loadRunnable)
            {
                // The flag is set before the thread starts, so later scroll events skip while it
                // stays true.
                this.games.loading = true;
                Thread load = new Thread(this.games.loadRunnable);
                load.start();
            }
        }
    }
    
    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) { 
    }

}
