// Stand-in for the Facebook Android SDK (old com.facebook.android API) that the hub carried as com.daldavel.hub.facebook.
package com.daldavel.hub.facebook;

import android.app.Activity;
import android.os.Bundle;

public class Facebook {

	/** Sign-in result a test hands in; null means the user cancelled the sign-in dialog. */
	public static Bundle signInData = null;
	/** Friends (JSON array of {uid, name, pic_square}) a test hands in; answered by request(). */
	public static String friendsData = "[]";

	public static interface DialogListener {
		public void onComplete(Bundle values);
		public void onFacebookError(FacebookError e);
		public void onError(DialogError e);
		public void onCancel();
	}

	public void authorize(Activity activity, String[] permissions, DialogListener listener) {
		if (signInData == null) {
			listener.onCancel();
		} else {
			listener.onComplete(signInData);
		}
	}

	public String request(Bundle parameters) {
		return friendsData;
	}
}
