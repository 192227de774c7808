/*
 * Loads the page named by the url extra in a JavaScript-enabled WebView, with a progress bar that
 * openProgressBar and closeProgressBar show and hide. Navigations from the page are not followed
 * in place: DescWebViewClient opens each one in a new ActivityGamesWebView carrying that URL.
 */
package com.daldavel.hub.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.daldavel.hub.api.resource.Resource;

/** A game's description page (Games tab), with a progress bar while it loads; its links open in ActivityGamesWebView. */
public class ActivityGamesDesc extends HubActivity {
    ProgressBar progressBar;

    final class DescWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            startActivity(new Intent(ActivityGamesDesc.this, ActivityGamesWebView.class).putExtra("url", url));
            // Returning true tells the WebView the navigation is handled, so the description page
            // itself stays loaded.
            return true;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(Resource.R("R.style.HubTheme"));
        super.onCreate(savedInstanceState);
        setContentView(Resource.R("R.layout.hub_activity_games_desc"));
        progressBar = (ProgressBar) findViewById(Resource.R("R.id.hub_progressbar"));
        WebView webView = (WebView) findViewById(Resource.R("R.id.webview"));
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebChromeClient(new GamesDescProgressChromeClient(this));
        webView.setWebViewClient(new DescWebViewClient());
        // shouldOverrideUrlLoading is not consulted for loadUrl, so this first page loads here
        // while later navigations go to the new activity.
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    void openProgressBar() {
        // VISIBLE shows the bar, and closeProgressBar uses GONE so the hidden bar also gives up
        // its layout space.
        progressBar.setVisibility(View.VISIBLE);
    }

    void closeProgressBar() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    void handleActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
