/*
 * Writes the given text into the login screen's ID field when run.
 */
package com.daldavel.hub.activity;

final class TextSetter implements Runnable {
   private ActivityLogin activity;
   private final String text;

   TextSetter(ActivityLogin activity, String text) {
      this.activity = activity;
      this.text = text;
   }

   public final void run() {
      this.activity.idEditText.setText(this.text);
   }
}
