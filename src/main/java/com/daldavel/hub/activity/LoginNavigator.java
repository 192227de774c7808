/*
 * Dismisses the progress dialog, then opens the login screen inside the owner's parent tab group,
 * with an animation extra set to no.
 */
package com.daldavel.hub.activity;

import android.content.Intent;

import com.daldavel.hub.internal.UIAssistance;

final class LoginNavigator implements Runnable {
   private ShowLoggedOutState holder;

   LoginNavigator(ShowLoggedOutState holder) {
      this.holder = holder;
   }

   public final void run() {
      UIAssistance.dismissProgressDialog();
      Intent intent = new Intent(this.holder.owner.getParent(), ActivityLogin.class);
      // 536870912 is Intent.FLAG_ACTIVITY_SINGLE_TOP
      intent.addFlags(536870912);
      intent.putExtra("animation", "no");
      ((TabGroupActivity)this.holder.owner.getParent()).startChildActivity("ActivityLogin", intent);
   }
}
