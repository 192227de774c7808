/*
 * Makes the login screen's loginWindow view visible when run.
 */
package com.daldavel.hub.activity;

final class VisibilitySetter implements Runnable {
   private ActivityLogin activity;

   VisibilitySetter(ActivityLogin activity) {
      this.activity = activity;
   }

   public final void run() {
      // 0 is View.VISIBLE
      this.activity.loginWindow.setVisibility(0);
   }
}
