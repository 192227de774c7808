/*
 * Background task that fetches the next batch of a user's games for the more-games screen and
 * hands the result to the UI thread, which appends it and runs the screen's refresh.
 */
package com.daldavel.hub.activity;

import com.daldavel.hub.api.resource.CurrentUser;
import com.daldavel.hub.api.resource.GameItem;
import com.daldavel.hub.internal.CSHubInternal;
import com.daldavel.hub.rosemary.RosemaryWSGame;

import java.util.ArrayList;
import java.util.HashMap;

final class LoadMoreGamesTask implements Runnable {
    final ActivityFriendsInfoProfileMoreGames games;

    LoadMoreGamesTask(ActivityFriendsInfoProfileMoreGames games) {
        this.games = games;
    }

    @Override
    public final void run() {
        try {
            // The adapter's list is locked while the offset is read and the fetch runs; the append
            // itself happens later on the UI thread.
            synchronized(this.games.gamesAdapter.listData) {
                this.games.loading = true;
                CurrentUser me = CSHubInternal.getInstance().getCurrentUser();
                // Asks for 10 games starting at the current list size; e.g. 20 already loaded
                // gives offset 20.
                HashMap<String, Object> item = new RosemaryWSGame().userGameList(me, this.games.userId, 10, this.games.gamesAdapter.listData.size());
                final ArrayList<GameItem> games_list = (ArrayList<GameItem>) item.get("games");
                if(games_list.size() == 0) {
                    // An empty batch runs ChildSwitcherOne on the UI thread instead of appending.
                    this.games.runOnUiThread(new ChildSwitcherOne(this));
                } else {
                    try {
                        this.games.runOnUiThread(new Runnable() {
                            public void run() {
                                games.gamesAdapter.listData.addAll(games_list);
                                games.refreshRunnable.run();
                            }
                        });
                    } catch(NullPointerException e) {
                        // If posting throws a NullPointerException, the screen is closed.
                        this.games.finish();
                    }
                }
            }
        } catch(NullPointerException e) {
        }
    }
}
