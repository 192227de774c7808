/*
 * Shows the given message as a toast and moves the given requests-to-me row to STATE_CANCEL; the
 * body is the same as DenyAlreadyCanceledTask.
 */
package com.daldavel.hub.activity;

import com.daldavel.hub.internal.UIAssistance;

final class DenyFailTask implements Runnable {

    private FriendRequestDenyCallback cb;
    private final String              str;
    private final Integer             pos;

    DenyFailTask(FriendRequestDenyCallback cb, String string, Integer position) {
        this.cb = cb;
        this.str = string;
        this.pos = position;
    }

    @Override
    public final void run() {
        try {
            // The toast runs first, so the message is still shown even if changeState then throws
            // and the exception is swallowed.
            UIAssistance.showToast(this.cb.friendsActivity, this.str);
            this.cb.friendsActivity.hub_lv_friend_request_to_me_adapter.changeState(this.pos,
                            FriendRequestListViewAdapter.STATE_CANCEL, this.cb.friendsActivity.requestToMeListView);
        }catch(Exception e){
            
        }
    }
}
