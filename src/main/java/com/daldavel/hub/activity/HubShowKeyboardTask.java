/*
 * Opens the soft keyboard for the hub search box. The flag value 2 is
 * InputMethodManager.SHOW_FORCED.
 */
package com.daldavel.hub.activity;

import android.view.inputmethod.InputMethodManager;

final class HubShowKeyboardTask
  implements Runnable
{
  private ActivitySearchFriendsHub activity;

  HubShowKeyboardTask(ActivitySearchFriendsHub activity)
  {
    this.activity = activity;
  }

  public final void run()
  {
    ((InputMethodManager)this.activity.getSystemService("input_method")).showSoftInput(this.activity.searchEditText, 2);
  }
}
