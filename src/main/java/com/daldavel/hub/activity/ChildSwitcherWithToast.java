/*
 * Switches the friend button flipper to child 2, then shows the given message as a toast.
 */
package com.daldavel.hub.activity;

import com.daldavel.hub.internal.UIAssistance;

final class ChildSwitcherWithToast implements Runnable {
   private FriendActionCallback holder;
   private final String message;

   ChildSwitcherWithToast(FriendActionCallback holder, String message) {
      this.holder = holder;
      this.message = message;
   }

   public final void run() {
      // A NullPointerException is swallowed; if it comes from the flipper step, the toast is
      // skipped too.
      try {
         this.holder.owner.activity.friendButtonFlipper.setDisplayedChild(2);
         UIAssistance.showToast(this.holder.owner.activity, this.message);
      } catch (NullPointerException ex) {
         ;
      }
   }
}
