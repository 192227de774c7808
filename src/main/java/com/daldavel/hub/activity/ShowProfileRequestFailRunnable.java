/*
 * Reports a failed profile friend request by flipping the owner activity's view flipper to child 1
 * and showing the failure toast.
 */
package com.daldavel.hub.activity;

import com.daldavel.hub.api.resource.Resource;
import com.daldavel.hub.internal.UIAssistance;

final class ShowProfileRequestFailRunnable implements Runnable {
    private FriendRequestCallback holder;

    ShowProfileRequestFailRunnable(FriendRequestCallback holder) {
        this.holder = holder;
    }

    /**
     * Any NullPointerException in either step is caught and ignored, so a failed flip also skips
     * the toast.
     */
    public final void run() {
        try {
            this.holder.owner.activity.viewFlipper.setDisplayedChild(1);
            UIAssistance.showToast(this.holder.owner.activity, this.holder.owner.activity.getString(Resource.R("R.string.HUB_FRIENDS_INFO_PROFILE_REQUEST_FRIEND_FAIL")));
        } catch (NullPointerException e) {
        }
    }
}
