/*
 * Dialog click handler on the my-info screen that closes the dialog and, for the first option
 * only, opens the club page in a browser. The link is built from the app id in the hub settings
 * and the API country code. Any other option only closes the dialog.
 */
package com.daldavel.hub.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.daldavel.hub.internal.CSHubInternal;
import com.daldavel.hub.rosemary.RosemarySharedData;

final class ClubPageDialogListener implements DialogInterface.OnClickListener {

	ClubPageDialogListener(final ActivityMyInfoEx myInfo) {
		this.activity = myInfo;
	}
	
	private ActivityMyInfoEx activity;
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		
		// The dialog is cancelled first, whichever option was chosen.
		dialog.cancel();
		
		switch (which) {
		case 0:
			String language = RosemarySharedData.getRosemarySharedData().apiCountryCode;
			
			// An empty country code falls back to the fixed default language code, so the link
			// always carries a lang value.
			if (language.equals("")) {
				
				language = "eng";
			}
			
			String clubUrl = "http://m.gamehub.example/link/club?appid=" + CSHubInternal.getInstance().getSettings().appid
					+ "&lang=" + language;
					
			Intent browserIntent = new Intent("android.intent.action.VIEW");
			browserIntent.setData(Uri.parse(clubUrl));
			this.activity.startActivity(browserIntent);
			break;
			
		default:
			break;
		}
	}
}
