/*
 * Shows one URL from the url extra in a full-screen, JavaScript-enabled WebView.
 */
package com.daldavel.hub.activity;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import com.daldavel.hub.api.resource.Resource;

/** A page opened from a game's description, full screen; back walks its history. */
public class ActivityGamesWebView extends Activity {
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(Resource.R("R.style.HubTheme"));
        super.onCreate(savedInstanceState);
        setContentView(Resource.R("R.layout.hub_activity_games_webview"));
        webView = (WebView) findViewById(Resource.R("R.id.webview"));
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebChromeClient(new GamesWebChromeClient(this));
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void onBackPressed() {
        // Back first steps through the pages visited inside the WebView, and only when no history
        // is left does the activity close as usual.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
