/*
 * Switches the owning activity's friend button flipper to child 2, ignoring a NullPointerException
 * from any missing link.
 */
package com.daldavel.hub.activity;

final class ChildSwitcherTwo implements Runnable {
   private FriendActionCallback holder;

   ChildSwitcherTwo(FriendActionCallback holder) {
      this.holder = holder;
   }

   public final void run() {
      try {
         this.holder.owner.activity.friendButtonFlipper.setDisplayedChild(2);
      } catch (NullPointerException ex) {
         ;
      }
   }
}
