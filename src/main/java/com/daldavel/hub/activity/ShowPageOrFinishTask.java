/*
 * Runnable that shows the second child of the activity's content flipper. If that hits a null, it
 * tries to finish the activity and ignores any failure there.
 */
package com.daldavel.hub.activity;

final class ShowPageOrFinishTask implements Runnable {
    private FriendsPendingTask owner;

    ShowPageOrFinishTask(FriendsPendingTask owner) {
        this.owner = owner;
    }
    
    @Override
    public final void run() {
        try {
            this.owner.activity.contentFlipper.setDisplayedChild(1);
        } catch (NullPointerException e) {
            try {
                this.owner.activity.finish();
            } catch (Exception e1) {
                ;
            }
        }
    }
}
