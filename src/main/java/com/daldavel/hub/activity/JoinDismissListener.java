/*
 * Dialog button handler whose only action is dismissing the dialog. The join activity argument is
 * not kept.
 */
package com.daldavel.hub.activity;

import android.content.DialogInterface;

final class JoinDismissListener
  implements DialogInterface.OnClickListener
{
  JoinDismissListener(ActivityJoin activity)
  {
  }

  public final void onClick(DialogInterface dialog, int which)
  {
    dialog.dismiss();
  }
}
