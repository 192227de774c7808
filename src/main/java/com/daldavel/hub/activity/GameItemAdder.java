package com.daldavel.hub.activity;

import com.daldavel.hub.api.resource.GameItem;

import java.util.ArrayList;

/**
 * Runnable that appends a single game item, taken from the given list, to the activity's games
 * adapter.
 */
final class GameItemAdder implements Runnable {

    // Fields ------------------------------------------------------------------
    private FriendGameListLoader host;

    private final ArrayList items;

    private final int index;

    /**
     * <p>Class constructor.</p>
     *
     * @param    task    FriendGameListLoader instance
     * @param    games    original game item list
     * @param    index    index of current game item
     */
    GameItemAdder(FriendGameListLoader task, final ArrayList games, final int index) {
        this.host = task;
        this.items = games;
        this.index = index;
    }

    @Override
    public final void run() {
        // index must be within items. Only listData changes here; notifyDataSetChanged is not
        // called.
        host.activity.gamesAdapter.listData.add((GameItem) this.items.get(index));
    }

}// end of class GameItemAdder
