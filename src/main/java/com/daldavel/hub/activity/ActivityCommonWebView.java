/*
 * Shows a web page under a title bar, with both values taken from the launching intent. The
 * WebView runs with JavaScript on and exposes a bridge that lets the page close this activity.
 * WebViewClientImpl keeps every link inside the view and, on the UI thread, posts
 * ShowWebViewRunnable when a page starts and HideWebViewRunnable when it finishes. The back key
 * steps back through the page history before it finishes the activity.
 */
package com.daldavel.hub.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.daldavel.hub.api.resource.Resource;
import com.daldavel.hub.internal.CSHubInternal;
import com.daldavel.hub.util.Util;

public class ActivityCommonWebView extends Activity
{
	ProgressBar progressBar;
	
	@Override
	public void onBackPressed() {
		finish();
	}

	private WebView webView;
	
	/**
	 * Added to the page as window object "HubJSBridge". Script can call HubJSBridge.close() to
	 * finish the activity.
	 */
	final class HubJSBridge {
		@JavascriptInterface
		public void close() {
			finish();
		}
	}

	final class WebViewClientImpl extends WebViewClient {
		final ActivityCommonWebView activity = ActivityCommonWebView.this;

		@Override
		public final boolean shouldOverrideUrlLoading(WebView view, String url) {
			CSHubInternal.log("mj", "WebViewClient shouldOverrideUrlLoading : " + url);

			// Loading the URL here and returning true keeps navigation inside this WebView, so
			// links do not go to another app.
			view.loadUrl(url);
			return true;
		}
		@Override
		public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);
		}
		@Override
		public final void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
			ActivityCommonWebView.this.runOnUiThread(new ShowWebViewRunnable(this));
		}
		@Override
		public final void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			ActivityCommonWebView.this.runOnUiThread(new HideWebViewRunnable(this));
		}
		@Override
		public final void onLoadResource(WebView view, String url) {
			CSHubInternal.log("mj", "WebViewClient onLoadResource : " + url);

			super.onLoadResource(view, url);
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		setTheme(Resource.R("R.style.HubTheme"));
		super.onCreate(savedInstanceState);
		setContentView(Resource.R("R.layout.hub_activity_common_webview"));
		
		TextView title = (TextView) this.findViewById(Resource.R("R.id.navigationTitle"));
		// Both "title" and "url" extras are required. getCharSequenceExtra returns null when one
		// is absent, and the toString call would then throw.
		String strTitle = getIntent().getCharSequenceExtra("title").toString();
		String urlLoad = getIntent().getCharSequenceExtra("url").toString();
		
		title.setText(strTitle);
		
		progressBar = (ProgressBar) this.findViewById(Resource.R("R.id.hub_progressbar"));
		
		webView = (WebView) this.findViewById(Resource.R("R.id.webview"));
		webView.addJavascriptInterface(new HubJSBridge(), "HubJSBridge");

		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setBuiltInZoomControls(true);
		settings.setPluginsEnabled(true);
		settings.setJavaScriptCanOpenWindowsAutomatically(true);
		settings.setLoadsImagesAutomatically(true);
		// Turns off the cache, so every load fetches the page again.
		settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		settings.setSupportMultipleWindows(false);
		settings.setPluginsEnabled(true);
		settings.setAllowFileAccess(true);
		settings.setSupportMultipleWindows(true);

		webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
		webView.requestFocus();

		webView.setWebChromeClient(new CommonWebChromeClient(this));
		webView.setWebViewClient(new WebViewClientImpl());
		
		// The bridge and both clients are set before the first load, so they apply from the first
		// page on.
		webView.loadUrl(urlLoad);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		CSHubInternal.log("mj", this.getClass().getSimpleName() + " / " + "destory");
		
		// Runs Util.recursiveRecycle over the whole view tree after the base teardown.
		Util.recursiveRecycle(getWindow().getDecorView());
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK) {
		    if ((keyCode == KeyEvent.KEYCODE_BACK)) {
		        // Goes back one page while history exists. Only on the first page does back finish
		        // the activity.
		        if (webView != null && webView.canGoBack()) {
		            webView.goBack();
		        } else {
		            onBackPressed();
		        }

		    }
		}
	    // Returns true for the back key so the system does not handle it a second time.
	    return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onPause() { super.onPause();	}
	
	@Override
	protected void onRestart() { super.onRestart(); }
	
	@Override
	protected void onResume() { super.onResume(); }
	
	@Override
	protected void onStart() { super.onStart();	}
	
	@Override
	protected void onStop() { super.onStop(); }
}
