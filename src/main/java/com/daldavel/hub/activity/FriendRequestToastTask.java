/*
 * Runnable that shows the third child of the request-state flipper on the callback holder's
 * activity and then shows the given message as a toast. A null anywhere along the owner chain ends
 * the run quietly.
 */
package com.daldavel.hub.activity;

import com.daldavel.hub.internal.UIAssistance;

final class FriendRequestToastTask implements Runnable {
    private FriendRequestCallback owner;
    private final String message;

    FriendRequestToastTask(FriendRequestCallback owner, String message) {
        this.owner = owner;
        this.message = message;
    }
    
    @Override
    public final void run() {
        try {
            this.owner.holder.activity.requestStateFlipper.setDisplayedChild(2);
            UIAssistance.showToast(this.owner.holder.activity, this.message);
        } catch(NullPointerException e) {
            
        }
    }
}
