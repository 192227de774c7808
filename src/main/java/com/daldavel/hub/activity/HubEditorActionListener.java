/*
 * Keyboard action handler for the hub search box that starts a search when the search key is
 * pressed.
 */
package com.daldavel.hub.activity;

import android.view.KeyEvent;
import android.widget.TextView;

final class HubEditorActionListener
  implements TextView.OnEditorActionListener
{
  private ActivitySearchFriendsHub activity;

  HubEditorActionListener(ActivitySearchFriendsHub activity)
  {
    this.activity = activity;
  }

  public final boolean onEditorAction(TextView view, int actionId, KeyEvent event)
  {
    boolean handled = false;
    // 3 is the IME search action
    if (actionId == 3)
    {
      this.activity.clickSearch(null);
      handled = true;
    }
    // Returning true consumes the event. Other actions return false, so their default handling
    // still runs.
    return handled;
  }
}
