/*
 * Makes the send action on the login keyboard press the login button, as if the user had tapped
 * it.
 */
package com.daldavel.hub.activity;

import android.view.KeyEvent;
import android.widget.TextView;

final class EditorActionListener implements TextView.OnEditorActionListener {
   private ActivityLogin activity;

   EditorActionListener(ActivityLogin activity) {
      this.activity = activity;
   }

   public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
      boolean handled = false;
      // 4 is the IME "send" action
      if(actionId == 4) {
         this.activity.myInfoLoginButton.performClick();
         handled = true;
      }

      // Returning false for every other action leaves it to the default editor handling.
      return handled;
   }
}
