/*
 * Applies a blood type picked from a five-item dialog. It closes the dialog and maps the clicked
 * position to a code on the edit activity. It then shows the matching label, falling back to the
 * "none" label.
 */
package com.daldavel.hub.activity;

import android.content.DialogInterface;

import com.daldavel.hub.api.resource.Resource;

final class BloodtypeDialogListener implements DialogInterface.OnClickListener {
	private ActivityAccountEditBloodtype activity;
	
	BloodtypeDialogListener(ActivityAccountEditBloodtype activity) {
		this.activity = activity;
	}
	
    public final void onClick(DialogInterface dialog, int id) {
    	dialog.cancel();
    	// Positions 0 to 4 map to A, B, AB, O and U, so this order has to match the order of the
    	// dialog's items.
    	switch(id){
    	case 0:
    		activity.bloodtype = "A";
    		break;
    	case 1:
    		activity.bloodtype = "B";
    		break;
    	case 2:
    		activity.bloodtype = "AB";
    		break;
    	case 3:
    		activity.bloodtype = "O";
    		break;
    	case 4:
    		activity.bloodtype = "U";
    		break;
    	}
    	
    	
    	// An id outside 0 to 4 keeps the previous value, and a null previous value is turned into
    	// "U" with the "none" text.
    	if(activity.bloodtype == null || activity.bloodtype.equals("U")){
    		activity.bloodtypeText.setText(activity.getString(Resource.R("R.string.HUB_ACCOUNTEDIT_BLOODTYPE_TEXT_NONE")));
    		activity.bloodtype = "U";
    	}else if(activity.bloodtype.equals("A")){
    		activity.bloodtypeText.setText(activity.getString(Resource.R("R.string.HUB_ACCOUNTEDIT_BLOODTYPE_TEXT_A")));
    		activity.bloodtype = "A";
    	}else if(activity.bloodtype.equals("B")){
    		activity.bloodtypeText.setText(activity.getString(Resource.R("R.string.HUB_ACCOUNTEDIT_BLOODTYPE_TEXT_B")));
    		activity.bloodtype = "B";
    	}else if(activity.bloodtype.equals("AB")){
    		activity.bloodtypeText.setText(activity.getString(Resource.R("R.string.HUB_ACCOUNTEDIT_BLOODTYPE_TEXT_AB")));
    		activity.bloodtype = "AB";
    	}else if(activity.bloodtype.equals("O")){
    		activity.bloodtypeText.setText(activity.getString(Resource.R("R.string.HUB_ACCOUNTEDIT_BLOODTYPE_TEXT_O")));
    		activity.bloodtype = "O";
    	}
    }
}
