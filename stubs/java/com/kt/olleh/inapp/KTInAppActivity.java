// Stand-in for KT olleh market's in-app SDK activity. A purchase is cancelled by the user ("I001")
// unless a test sets paidItem to the item; the list of usable items is empty.
package com.kt.olleh.inapp;

import android.app.Activity;

import com.kt.olleh.inapp.net.ResDIListExpand;

public class KTInAppActivity extends Activity {
	public static String paidItem = null;
	private OnInAppListener listener;

	public void init(OnInAppListener _listener) {
		listener = _listener;
	}

	public void purchase(String appId, String pid) {
		if (pid.equals(paidItem)) {
			listener.OnResultPurchase("tid." + System.nanoTime(), appId, pid);
		} else {
			listener.OnError("I001", "cancelled");
		}
	}

	public void getDIUsableList(String appId) {
		listener.OnResultAPI("getDIUsableList", new ResDIListExpand());
	}
}
