/*
 * Dialog click handler on the my-info screen that closes the dialog and, for the first option
 * only, opens the hub login web page in a browser. The path segment is the device language. Any
 * other option only closes the dialog.
 */
package com.daldavel.hub.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.daldavel.hub.internal.CSHubInternal;

final class LoginPageDialogListener implements DialogInterface.OnClickListener {

	LoginPageDialogListener(final ActivityMyInfoEx myInfo) {
		this.activity = myInfo;
	}
	
	private ActivityMyInfoEx activity;
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		
		dialog.cancel();
		
		switch (which) {
		case 0:
			// The language comes from the main activity's current locale.
			String language = CSHubInternal.getInstance().getMainActivity().getResources().getConfiguration().locale
					.getLanguage();
					
			// An empty language falls back to a fixed default, so the path never has an empty
			// segment.
			if (language.equals("")) {
				
				language = "en";
			}
			
			CSHubInternal.getInstance().getSettings();
			String loginUrl = "https://m.gamehub.example/" + language + "/hub/android/login";
			
			Intent browserIntent = new Intent("android.intent.action.VIEW");
			browserIntent.setData(Uri.parse(loginUrl));
			this.activity.startActivity(browserIntent);
			break;
			
		default:
			break;
		}
	}
}
