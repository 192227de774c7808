/*
 * Flips the owner activity's view flipper to child 2. Any NullPointerException from the holder,
 * activity or flipper is ignored.
 */
package com.daldavel.hub.activity;

final class ShowSecondChildRunnable implements Runnable {
    private FriendRequestCallback holder;

    ShowSecondChildRunnable(FriendRequestCallback holder) {
        this.holder = holder;
    }

    public final void run() {
        try {
            this.holder.owner.activity.viewFlipper.setDisplayedChild(2);
        } catch (NullPointerException e) {
        }
    }
}
