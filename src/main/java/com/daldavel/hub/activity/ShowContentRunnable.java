package com.daldavel.hub.activity;

final class ShowContentRunnable implements Runnable {
    private LoadMoreOtherFriendsTask holder;

    ShowContentRunnable(LoadMoreOtherFriendsTask holder2) {
        this.holder = holder2;
    }

    public final void run() {
        try {
            this.holder.activity.friendTypeFlipper.setDisplayedChild(1);
        } catch (NullPointerException e) {
            this.holder.activity.finish();
        }
    }
}
