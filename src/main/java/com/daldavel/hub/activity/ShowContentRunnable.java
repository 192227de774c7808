/*
 * Switches the activity's friend-type flipper to child 1. If that throws a NullPointerException,
 * the activity is finished instead.
 */
package com.daldavel.hub.activity;

final class ShowContentRunnable implements Runnable {
    private LoadMoreOtherFriendsTask holder;

    ShowContentRunnable(LoadMoreOtherFriendsTask holder) {
        this.holder = holder;
    }

    public final void run() {
        try {
            this.holder.activity.friendTypeFlipper.setDisplayedChild(1);
        } catch (NullPointerException e) {
            this.holder.activity.finish();
        }
    }
}
