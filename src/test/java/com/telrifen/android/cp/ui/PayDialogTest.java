/*
 * Shows PayDialog over a plain Robolectric activity and checks its WebView: the pay page loads
 * with JavaScript on, other pages load inside the WebView, and only the callback URL closes the
 * dialog.
 */
package com.telrifen.android.cp.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** PayDialog shows the pay page in its WebView and closes when the page goes to the callback URL. */
@RunWith(RobolectricTestRunner.class)
public class PayDialogTest {
	@Test
	public void showsPayPageAndFinishesAtCallback() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		String page = "http://127.0.0.1/pay.php?method=page&order_id=7";
		// The third argument is null here; the test checks only the page load and the callback.
		PayDialog dialog = new PayDialog(activity, page, null);
		dialog.show();
		WebView webView = (WebView) dialog.findViewById(activity.getResources()
				.getIdentifier("sinasdk_paydialog_webView", "id", activity.getPackageName()));
		assertEquals(page, shadowOf(webView).getLastLoadedUrl());
		assertTrue(webView.getSettings().getJavaScriptEnabled());

		WebViewClient client = shadowOf(webView).getWebViewClient();
		// Returning false lets the WebView load the URL itself, so the dialog stays up through the
		// payment pages.
		assertFalse(client.shouldOverrideUrlLoading(webView, "http://127.0.0.1/pay.php?method=confirm"));
		assertTrue("still paying", dialog.isShowing());
		assertTrue(client.shouldOverrideUrlLoading(webView, "wyxandroidsdk://callback?order_id=7"));
		assertFalse(dialog.isShowing());
	}
}
