/*
 * Shows a payment web page full screen in a WebView and closes itself when the page navigates to
 * the callback URL. The constructor only stores the URL; onCreate inflates the layout and calls
 * setUpWebView, which attaches WyxWebViewClient and loads the URL, so loading begins once the
 * dialog is created. The layout and the WebView id are looked up by name in the host app's
 * package.
 */
package com.telrifen.android.cp.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.weibo.sdk.android.WeiboAuthListener;

public class PayDialog extends Dialog {

	private Context mContext;
	private final String mUrl;
	private final WeiboAuthListener mListener;
	private WebView mWebView;
	private WyxWebViewClient wyxWebViewClient;

	public PayDialog(Context context, String url, WeiboAuthListener listener) {
		// Theme_Black_NoTitleBar gives the dialog a full-screen window with no title bar.
		super(context, android.R.style.Theme_Black_NoTitleBar);
		mContext = context;
		mUrl = url;
		mListener = listener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setCancelable(true);
		setContentView(mContext.getResources().getIdentifier("sinasdk_paydialog", "layout", mContext.getPackageName()));
		setUpWebView();
	}

	private void setUpWebView() {
		// The id is resolved by name at runtime, so the layout must hold a WebView with this id
		// for the calls below to work.
		mWebView = (WebView) findViewById(mContext.getResources().getIdentifier("sinasdk_paydialog_webView", "id", mContext.getPackageName()));

		wyxWebViewClient = new WyxWebViewClient();

		mWebView.setVerticalScrollBarEnabled(true);
		mWebView.setHorizontalScrollBarEnabled(true);
		mWebView.setWebViewClient(wyxWebViewClient);

		mWebView.getSettings().setJavaScriptEnabled(true);
		mWebView.getSettings().setSupportZoom(true);

		mWebView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);

		mWebView.loadUrl(mUrl);
	}

	private class WyxWebViewClient extends WebViewClient {
		
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Any URL containing the callback marker anywhere, even inside a query string, closes
			// the dialog; returning true keeps the WebView from loading that URL, while false lets
			// every other URL load in place.
			boolean ret = false;
			// the payment page redirects to the callback url when finished
			if (url.contains("wyxandroidsdk://callback")) {
				PayDialog.this.dismiss();
				ret = true;
			}
			return ret;
		}

		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
		}
	}

	public interface DialogListener {
		public void onComplete(Bundle values);

		public void onCancel();
	}

}
