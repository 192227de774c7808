/*
 * Calls notifyDataSetChanged on the friends adapter, the same body as DataLoadEndRunnable; a
 * NullPointerException is caught and ignored.
 */
package com.daldavel.hub.activity;

final class ReadyNextLoadRunnable implements Runnable {

    ReadyNextLoadRunnable(MyInfoScrollListener holder) {
        this.host = holder;
    }

    private MyInfoScrollListener host;

    @Override
    public final void run() {
        try {
            this.host.activity.friendsAdapter.notifyDataSetChanged();
        } catch (NullPointerException e) {

        }
    }
}
