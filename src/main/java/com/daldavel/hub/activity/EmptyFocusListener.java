/*
 * Focus listener for the login screen that ignores every focus change and keeps no state.
 */
package com.daldavel.hub.activity;

import android.view.View;

final class EmptyFocusListener implements View.OnFocusChangeListener {
   EmptyFocusListener(ActivityLogin activity) {
   }

   public final void onFocusChange(View view, boolean hasFocus) {
   }
}
