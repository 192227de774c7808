/*
 * Closes the dialog, then maps item 0 to gender "M" and every other index to "F", and sets
 * genderText to the matching localized label.
 */
package com.daldavel.hub.activity;

import android.content.DialogInterface;

import com.daldavel.hub.api.resource.Resource;

final class GenderChoiceListener implements DialogInterface.OnClickListener {
	private ActivityAccountEditGender activity;

	GenderChoiceListener(ActivityAccountEditGender activity) {
		this.activity = activity;
	}

	public final void onClick(DialogInterface dialog, int id) {
		dialog.cancel();
		activity.gender = id == 0 ? "M" : "F";
		activity.genderText.setText(activity.getString(Resource.R(id == 0 ? "R.string.HUB_ACCOUNTEDIT_GENDER_TEXT_MAN" : "R.string.HUB_ACCOUNTEDIT_GENDER_TEXT_WOMAN")));
	}
}
