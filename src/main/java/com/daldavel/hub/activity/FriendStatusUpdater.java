/*
 * Runnable that fills the hosting activity's friend-request adapter with search results, turning
 * each User's status string into an adapter row state. After all rows are added it refreshes the
 * list and closes the progress dialog.
 */
package com.daldavel.hub.activity;

import com.daldavel.hub.api.resource.User;
import com.daldavel.hub.internal.UIAssistance;

import java.util.ArrayList;

final class FriendStatusUpdater implements Runnable {
    // Fields ------------------------------------------------------------------
    private HubSearchTask host;

    private final ArrayList users;

    /**
     * <p>Class constructor.</p>
     *
     * @param		task	HubSearchTask instance
     * @param		users	matched user list
     */
    FriendStatusUpdater(HubSearchTask task, final ArrayList users) {
        this.host = task;
        this.users = users;
    }

    @Override
    public final void run() {

        // Users whose status is none of "none", "added", "request" or "requested" are skipped and
        // get no row; a null status would throw on equals.
        for (int i = 0; i < users.size(); i++) {
            if (((User) users.get(i)).status.equals("none")) {
                host.activity.requestAdapter.add((User) users.get(i), FriendRequestListViewAdapter.STATE_REQUEST);
            } else if (((User) users.get(i)).status.equals("added")) {
                host.activity.requestAdapter.add((User) users.get(i), FriendRequestListViewAdapter.STATE_ADDED);
            } else if (((User) users.get(i)).status.equals("request")) {
                host.activity.requestAdapter.add((User) users.get(i), FriendRequestListViewAdapter.STATE_CANCEL);
            } else if (((User) users.get(i)).status.equals("requested")) {
                host.activity.requestAdapter.add((User) users.get(i), FriendRequestListViewAdapter.STATE_DENY_ACCEPT);
            }
        }

        // Rows are added first and the adapter is notified once, so the list redraws a single time
        // for the whole batch.
        host.activity.requestAdapter.notifyDataSetChanged();

        // Loading Animation 제거
        UIAssistance.dismissProgressDialog();
    }
}
