/*
 * When the privacy checkbox on the join screen becomes checked, shows a confirmation dialog whose
 * title, text and buttons all come from string resources.
 */
package com.daldavel.hub.activity;

import android.app.AlertDialog;
import android.widget.CompoundButton;

import com.daldavel.hub.api.resource.Resource;

final class JoinPrivacyCheckListener
  implements CompoundButton.OnCheckedChangeListener
{
  final ActivityJoin join;

  JoinPrivacyCheckListener(ActivityJoin activity)
  {
    this.join = activity;
  }

  @Override
public final void onCheckedChanged(CompoundButton button, boolean isChecked)
  {
	// Unchecking does nothing. The No button clears the radio group through ClearCheckListener.
	// Yes and dismissal are routed to JoinPositiveListener and JoinDialogDismissListener, both
	// built with this listener.
	if (isChecked)
    {
      String contents = this.join.getString(Resource.R("R.string.HUB_JOIN_MODAL_PRIVACY_CONTENTS"));
      new AlertDialog.Builder(this.join).setTitle(this.join.getString(Resource.R("R.string.HUB_JOIN_MODAL_PRIVACY_TITLE"))).setMessage(contents).setNegativeButton(this.join.getString(Resource.R("R.string.HUB_JOIN_MODAL_PRIVACY_NO")), new ClearCheckListener(this)).setPositiveButton(this.join.getString(Resource.R("R.string.HUB_JOIN_MODAL_PRIVACY_YES")), new JoinPositiveListener(this)).show().setOnDismissListener(new JoinDialogDismissListener(this));
    }
  }
}
