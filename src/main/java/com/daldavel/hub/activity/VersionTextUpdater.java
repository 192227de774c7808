/*
 * Shows the version info on the login screen; in debug mode it also sets the text size to 15 and
 * puts a "DEBUG MODE" prefix in front.
 */
package com.daldavel.hub.activity;

import com.daldavel.hub.api.CSHubSettings;

final class VersionTextUpdater implements Runnable {
   private ActivityLogin activity;

   VersionTextUpdater(ActivityLogin activity) {
      this.activity = activity;
   }

   public final void run() {
      this.activity.versionText.setText(CSHubSettings.getVersionInfo());
      if (CSHubSettings.isDebugMode()) {
         this.activity.versionText.setTextSize(15.0F);
         // Reads back the text just set, so the prefix goes in front of the version string.
         this.activity.versionText.setText("DEBUG MODE  " + this.activity.versionText.getText());
      }

   }
}
