/*
 * Web chrome client whose progress callback does nothing, so page load progress changes no UI.
 */
package com.daldavel.hub.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class GamesWebChromeClient extends WebChromeClient {
	
	GamesWebChromeClient(ActivityGamesWebView parent) {
	}

	@Override
	public void onProgressChanged(WebView view, int progress) {
	}

}
