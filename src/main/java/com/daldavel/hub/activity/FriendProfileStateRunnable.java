package com.daldavel.hub.activity;

final class FriendProfileStateRunnable implements Runnable {

    private FriendProfileCallbackEx host;
    

    FriendProfileStateRunnable(FriendProfileCallbackEx host) {
        this.host = host;
    }

    @Override
    public final void run() {
        try {
            if (this.host.activity.profileUser.status != null && this.host.activity.profileUser.status.equals("none")) {
                this.host.activity.statusFlipper.setDisplayedChild(1);
            } else if (this.host.activity.profileUser.status != null
                            && this.host.activity.profileUser.status.equals("added")) {
                this.host.activity.statusFlipper.setDisplayedChild(2);
            } else if (this.host.activity.profileUser.status != null
                            && this.host.activity.profileUser.status.equals("request")) {
                this.host.activity.statusFlipper.setDisplayedChild(2);
            } else if (this.host.activity.profileUser.status != null
                            && this.host.activity.profileUser.status.equals("requested")) {
                this.host.activity.statusFlipper.setDisplayedChild(1);
            } else if (this.host.activity.profileUser.status != null && this.host.activity.profileUser.status.equals("me")) {
                // me
                this.host.activity.statusFlipper.setDisplayedChild(3);
            } else {
                this.host.activity.statusFlipper.setDisplayedChild(1);
            }
        } catch (Exception e) {
            e.printStackTrace();
            this.host.activity.finish();
        }
    }
}
