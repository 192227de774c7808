/*
 * Runnable that shows the third child of the friend button flipper on the callback holder's
 * activity. A null along that chain is ignored.
 */
package com.daldavel.hub.activity;

final class FriendStatePageTask implements Runnable {
    private FriendRequestSendCallback owner;

    FriendStatePageTask(FriendRequestSendCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        try {
            this.owner.holder.activity.friendButtonFlipper.setDisplayedChild(2);
        } catch(NullPointerException e) {
            
        }
    }
}
