/*
 * Runnable that shows the second child of the friend button flipper and a friend-request failure
 * toast from string resources. A null along the owner chain is ignored.
 */
package com.daldavel.hub.activity;

import com.daldavel.hub.api.resource.Resource;
import com.daldavel.hub.internal.UIAssistance;

final class ShowFriendFailToastTask implements Runnable {
    private FriendRequestSendCallback owner;
    
    ShowFriendFailToastTask(FriendRequestSendCallback owner) {
        this.owner = owner;
    }
    
    @Override
    public final void run() {
        try {
            this.owner.holder.activity.friendButtonFlipper.setDisplayedChild(1);
            UIAssistance.showToast(this.owner.holder.activity, this.owner.holder.activity.getString(Resource.R("R.string.HUB_FRIENDS_INFO_PROFILE_REQUEST_FRIEND_FAIL")));
        } catch(NullPointerException e) {
            
        }
    }
}
