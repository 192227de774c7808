/*
 * Runnable that refreshes the more-games adapter and clears the loading flag, which lets scrolling
 * start another load. A NullPointerException closes the screen.
 */
package com.daldavel.hub.activity;

final class NotifyMoreGamesTask implements Runnable {
    private ActivityFriendsInfoProfileMoreGames games;

    NotifyMoreGamesTask(ActivityFriendsInfoProfileMoreGames games) {
        this.games = games;
    }

    @Override
    public final void run() {
        try {
            this.games.gamesAdapter.notifyDataSetChanged();
            this.games.loading = false;
        } catch(NullPointerException e) {
            this.games.finish();
        }
    }
}
