/*
 * Runnable that tells the games list adapter its data has changed.
 */
package com.daldavel.hub.activity;

final class NotifyGamesDataChangedTask implements Runnable {
    private ActivityGames games;

    NotifyGamesDataChangedTask(ActivityGames games) {
        this.games = games;
    }
    
    @Override
    public final void run() {
        this.games.listAdapter.notifyDataSetChanged();
    }
}
