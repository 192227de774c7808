/*
 * Marks the given row of the requests-to-me list as STATE_ADDED, then asks the friend-game adapter
 * to redraw its list.
 */
package com.daldavel.hub.activity;

final class AddFriendStateRunnable implements Runnable {

    private AcceptFriendRequestRunnable host;
    private final Integer               position;

    AddFriendStateRunnable(AcceptFriendRequestRunnable holder, Integer position) {
        this.host = holder;
        this.position = position;
    }

    @Override
    public final void run() {
        this.host.activity.hub_lv_friend_request_to_me_adapter.changeState(this.position,
                FriendRequestListViewAdapter.STATE_ADDED, this.host.activity.requestToMeListView);

        // This only redraws the list; this task does not change the friend-game adapter's data.
        this.host.activity.hub_lv_friend_game_adapter.notifyDataSetChanged();
    }
}
