/*
 * Picks the friend status page of the profile screen from the profile user's status string, and
 * finishes the activity if anything in that chain throws.
 */
package com.daldavel.hub.activity;

final class StatusPageSetter implements Runnable {
   private FriendProfileCallback2 activity;

   StatusPageSetter(FriendProfileCallback2 activity) {
      this.activity = activity;
   }

   public final void run() {
      try {
         // Mapping, case-sensitive: "none", "requested", null or any other value show child 1;
         // "added" and "request" show child 2; "me" shows child 3.
         if(this.activity.profileActivity.profileUser.status != null && this.activity.profileActivity.profileUser.status.equals("none")) {
            this.activity.profileActivity.friendStatusFlipper.setDisplayedChild(1);
         } else if(this.activity.profileActivity.profileUser.status != null && this.activity.profileActivity.profileUser.status.equals("added")) {
            this.activity.profileActivity.friendStatusFlipper.setDisplayedChild(2);
         } else if(this.activity.profileActivity.profileUser.status != null && this.activity.profileActivity.profileUser.status.equals("request")) {
            this.activity.profileActivity.friendStatusFlipper.setDisplayedChild(2);
         } else if(this.activity.profileActivity.profileUser.status != null && this.activity.profileActivity.profileUser.status.equals("requested")) {
            this.activity.profileActivity.friendStatusFlipper.setDisplayedChild(1);
         } else if(this.activity.profileActivity.profileUser.status != null && this.activity.profileActivity.profileUser.status.equals("me")) {
            this.activity.profileActivity.friendStatusFlipper.setDisplayedChild(3);
         } else {
            this.activity.profileActivity.friendStatusFlipper.setDisplayedChild(1);
         }
      } catch (Exception ex) {
         // Only an exception, such as a missing profile user or flipper, reaches here; an unknown
         // status falls to child 1 instead.
         this.activity.profileActivity.finish();
      }
   }
}
