/*
 * Tells the holder activity's contacts adapter that its data changed. A NullPointerException
 * anywhere on that chain is caught and ignored.
 */
package com.daldavel.hub.activity;

final class NotifyAdapterChanged implements Runnable {
    private FriendGameAdapterHolder parent;

    NotifyAdapterChanged(final FriendGameAdapterHolder parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        try {
            this.parent.activity.contactsAdapter.notifyDataSetChanged();
        } catch (NullPointerException e) {
        }
    }
}
