/*
 * Chooses which child of the profile's friend-button flipper to show from the profile user's
 * status. The statuses none and requested show child 1, added and request show child 2, and me
 * shows child 3. A null status or any other value also shows child 1. Any exception is printed and
 * the profile activity is finished.
 */
package com.daldavel.hub.activity;

final class FriendProfileStateRunnable implements Runnable {

    private FriendProfileCallbackEx host;
    

    FriendProfileStateRunnable(FriendProfileCallbackEx host) {
        this.host = host;
    }

    @Override
    public final void run() {
        try {
            // Each branch repeats the null check, so a null status skips every equals call and
            // reaches the final else.
            if (this.host.profileActivity.profileUser.status != null && this.host.profileActivity.profileUser.status.equals("none")) {
                this.host.profileActivity.friendButtonFlipper.setDisplayedChild(1);
            } else if (this.host.profileActivity.profileUser.status != null
                            && this.host.profileActivity.profileUser.status.equals("added")) {
                this.host.profileActivity.friendButtonFlipper.setDisplayedChild(2);
            } else if (this.host.profileActivity.profileUser.status != null
                            && this.host.profileActivity.profileUser.status.equals("request")) {
                this.host.profileActivity.friendButtonFlipper.setDisplayedChild(2);
            } else if (this.host.profileActivity.profileUser.status != null
                            && this.host.profileActivity.profileUser.status.equals("requested")) {
                this.host.profileActivity.friendButtonFlipper.setDisplayedChild(1);
            } else if (this.host.profileActivity.profileUser.status != null && this.host.profileActivity.profileUser.status.equals("me")) {
                // me
                this.host.profileActivity.friendButtonFlipper.setDisplayedChild(3);
            } else {
                this.host.profileActivity.friendButtonFlipper.setDisplayedChild(1);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Finishing the activity is the only recovery for any failure while reading the
            // profile user or switching the flipper.
            this.host.profileActivity.finish();
        }
    }
}
