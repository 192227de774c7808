/*
 * Opens the login screen as a child of the given tab group, building the intent from the home
 * activity's parent under the id ActivityLogin.
 */
package com.daldavel.hub.activity;

import android.content.Intent;

final class LoginActivityStarter implements Runnable {
   private ActivityHome activity;
   private final TabGroupActivity tabGroup;

   LoginActivityStarter(ActivityHome activity, TabGroupActivity tabGroup) {
      this.activity = activity;
      this.tabGroup = tabGroup;
   }

   public final void run() {
      Intent intent = new Intent(this.activity.getParent(), ActivityLogin.class);
      this.tabGroup.startChildActivity("ActivityLogin", intent);
   }
}
