// Stand-in for the Facebook Android SDK (old com.facebook.android API) that the hub carried as com.daldavel.hub.facebook.
package com.daldavel.hub.facebook;

import android.os.Bundle;

public class Facebook {

	public static interface DialogListener {
		public void onComplete(Bundle values);
		public void onFacebookError(FacebookError e);
		public void onError(DialogError e);
		public void onCancel();
	}
}
