/*
 * Chrome client whose progress callback does nothing, so page-load progress is ignored; the
 * activity argument is not stored.
 */
package com.daldavel.hub.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class CommonWebChromeClient extends WebChromeClient {
	CommonWebChromeClient(ActivityCommonWebView holder) {
	}

	public final void onProgressChanged(WebView view, int newProgress) {
	}
}
