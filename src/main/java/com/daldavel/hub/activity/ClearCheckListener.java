/*
 * Dialog button handler that clears the join activity's radio group, which it reaches through the
 * privacy-check listener that created it, so the user's choice is undone.
 */
package com.daldavel.hub.activity;

import android.content.DialogInterface;

final class ClearCheckListener
  implements DialogInterface.OnClickListener
{
  private JoinPrivacyCheckListener owner;

  ClearCheckListener(JoinPrivacyCheckListener listener)
  {
    this.owner = listener;
  }

  public final void onClick(DialogInterface dialog, int which)
  {
    this.owner.join.radioGroup.clearCheck();
  }
}
