/*
 * Appends one user to the friends adapter's backing list without notifying the adapter, so the new
 * row is drawn only when notifyDataSetChanged runs later.
 */
package com.daldavel.hub.activity;

import com.daldavel.hub.api.resource.User;

final class AddFriendItemRunnable implements Runnable {
    
    private final User                 user;
    private MyInfoScrollListener host;

    AddFriendItemRunnable(MyInfoScrollListener holder, User u) {
        this.host = holder;
        this.user = u;
    }

    @Override
    public final void run() {
        try {
            // If any reference along this chain is null, the NullPointerException is swallowed and
            // the user is not added.
            this.host.activity.friendsAdapter.listData.add(user);
        } catch (NullPointerException e) {
            
        }
    }
}
