/*
 * Returns the given row of the requests-to-me list to STATE_REQUEST; any exception from the
 * adapter or from a null reference in the chain is caught and ignored.
 */
package com.daldavel.hub.activity;

final class DenySuccessTask implements Runnable {

    private FriendRequestDenyCallback cb;
    private final Integer             pos;

    DenySuccessTask(FriendRequestDenyCallback cb, Integer position) {
        this.cb = cb;
        this.pos = position;
    }

    @Override
    public final void run() {
        try {
            this.cb.friendsActivity.hub_lv_friend_request_to_me_adapter.changeState(this.pos,
                            FriendRequestListViewAdapter.STATE_REQUEST, this.cb.friendsActivity.requestToMeListView);
        }catch(Exception e){
            
        }
    }
}
