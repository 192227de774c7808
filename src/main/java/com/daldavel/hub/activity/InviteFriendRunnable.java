package com.daldavel.hub.activity;

import com.daldavel.hub.api.resource.User;
import com.daldavel.hub.api.ui.Dashboard;
import com.daldavel.hub.internal.CSHubInternal;

final class InviteFriendRunnable implements Runnable {

    private final User                     user;

    InviteFriendRunnable(ActivitySearchFriendsDeviceEx activity, User u) {
        this.user = u;
    }

    @Override
    public final void run() {
        CSHubInternal.log("mj", "Invite : " + this.user.email);
        Dashboard.startInviteFriendsPage(CSHubInternal
                        .getInstance().getMainActivity(), this.user.email);
    }
}
