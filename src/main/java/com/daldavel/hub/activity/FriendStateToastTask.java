/*
 * Runnable that switches the friend button flipper on the send callback holder's activity to its
 * third child and then shows the given message as a toast. A null along the owner chain ends it
 * quietly.
 */
package com.daldavel.hub.activity;

import com.daldavel.hub.internal.UIAssistance;

final class FriendStateToastTask implements Runnable {
    private FriendRequestSendCallback owner;
    private final String message;

    FriendStateToastTask(FriendRequestSendCallback owner, String message) {
        this.owner = owner;
        this.message = message;
    }
    
    @Override
    public final void run() {
        try {
            this.owner.holder.activity.friendButtonFlipper.setDisplayedChild(2);
            UIAssistance.showToast(this.owner.holder.activity, this.message);
        } catch(NullPointerException e) {
            
        }
    }
}
