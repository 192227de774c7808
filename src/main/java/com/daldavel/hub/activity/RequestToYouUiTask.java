/*
 * Puts the given row of the requests-to-you list into STATE_SPINNER; any exception, such as from a
 * null adapter or a bad position, is swallowed.
 */
package com.daldavel.hub.activity;

final class RequestToYouUiTask implements Runnable {

    RequestToYouUiTask(ActivityFriends activity, Integer position) {
        this.host = activity;
        this.position = position;
    }

    private ActivityFriends host;
    private final Integer position;

    @Override
    public final void run() {
        try {
            this.host.hub_lv_friend_request_to_you_adapter.changeState(this.position,
                            FriendRequestListViewAdapter.STATE_SPINNER, this.host.requestToYouListView);

        }catch(Exception e){
            
        }
    }
}
