/*
 * Runs VersionCheckDialog against a local HttpServer that serves a 20000-byte APK and records the
 * Range and If-Range headers of each request. offer() shows the dialog with a callback that, on
 * yes, starts Downloader on the given URL, and waitFor() polls the main looper until the dialog
 * closes or offers a retry. The tests cover a full download and install, a connection that fails,
 * and the update types "0" and "1".
 */
package com.telrifen.android.cp.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.telrifen.android.sdk.util.Downloader;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** VersionCheckDialog offers the update; "yes" lets Downloader fetch the APK by ranges from a local server and install it. */
@RunWith(RobolectricTestRunner.class)
public class VersionCheckDialogTest {
	/**
	 * Filled in setUp with (byte) (i * 31), so the saved file can be compared byte for byte.
	 */
	private final byte[] apk = new byte[20000];
	/**
	 * Synchronized because the server's thread adds to it while the test thread reads it.
	 */
	private final List<String> ranges = Collections.synchronizedList(new ArrayList<String>());
	private HttpServer server;
	private Activity activity;
	/**
	 * An array so the anonymous callback in offer() can set it.
	 */
	private final boolean[] cancelled = new boolean[1];

	@Before
	public void setUp() throws IOException {
		for (int i = 0; i < apk.length; i++)
			apk[i] = (byte) (i * 31);
		// Port 0 takes a free port; the tests read it back through getAddress().
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/gamehall.apk", new HttpHandler() {
			public void handle(HttpExchange exchange) throws IOException {
				String range = exchange.getRequestHeaders().getFirst("Range");
				ranges.add(range + " " + exchange.getRequestHeaders().getFirst("If-Range"));
				// Takes N from a "bytes=N-..." header, so "bytes=0-19999" gives 0; with no Range
				// the whole file is sent from 0.
				int from = range == null ? 0 : Integer.parseInt(range.replaceAll("bytes=(\\d+)-.*", "$1"));
				exchange.getResponseHeaders().add("ETag", "\"v2\"");
				// A ranged request gets status 206 and, for from = 0, "bytes 0-19999/20000"; the
				// ETag "v2" is what the client sends back as If-Range.
				if (range != null)
					exchange.getResponseHeaders().add("Content-Range", "bytes " + from + "-" + (apk.length - 1) + "/" + apk.length);
				// The body length is what remains after the start offset, 20000 - from.
				exchange.sendResponseHeaders(range == null ? 200 : 206, apk.length - from);
				OutputStream out = exchange.getResponseBody();
				try {
					out.write(apk, from, apk.length - from);
					out.close();
				} catch (IOException e) {
					// the size request hangs up after the headers
				}
			}
		});
		server.start();
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	@After
	public void tearDown() throws InterruptedException {
		server.stop(0);
		// Downloader.start() leaves its thread in Looper.loop(): end it
		for (Looper looper : ShadowLooper.getAllLoopers()) {
			if (looper != Looper.getMainLooper()) {
				looper.quit();
				looper.getThread().join(1000);
			}
		}
	}

	private View view(VersionCheckDialog dialog, String name) {
		return dialog.findViewById(activity.getResources().getIdentifier(name, "id", activity.getPackageName()));
	}

	private VersionCheckDialog offer(String updateType, final String url) {
		VersionCheckDialog dialog = new VersionCheckDialog(activity, "发现新版本", updateType, new VersionCheckDialog.CallBack() {
			public void onComplete(String verification_code) {
				Downloader downloader = Downloader.getInstance();
				downloader.init(activity, url);
				downloader.start();
			}

			public void onCancel() {
				cancelled[0] = true;
			}
		});
		dialog.show();
		return dialog;
	}

	private static void waitFor(VersionCheckDialog dialog, Button yes, boolean failed) throws InterruptedException {
		// Up to 3000 rounds of 10 ms, about 30 seconds. Each round idles the main looper so posted
		// UI updates run, and the loop ends once the dialog closes or, when failure is expected,
		// the yes button shows the retry text.
		for (int i = 0; i < 3000 && dialog.isShowing() && !(failed && yes.getText().toString().equals("重试")); i++) {
			Thread.sleep(10);
			ShadowLooper.idleMainLooper();
		}
	}

	@Test
	public void yesDownloadsByRangeAndInstalls() throws Exception {
		String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/gamehall.apk";
		VersionCheckDialog dialog = offer("0", url);
		assertEquals("发现新版本", ((TextView) view(dialog, "dialog_text")).getText().toString());
		assertEquals(View.VISIBLE, view(dialog, "dialog_no_btn").getVisibility());
		Button yes = (Button) view(dialog, "dialog_yes_btn");
		yes.performClick();
		assertEquals("下载中", yes.getText().toString());
		assertEquals(View.VISIBLE, view(dialog, "dialog_progress_view").getVisibility());

		waitFor(dialog, yes, false);
		assertFalse("closed when the download is complete", dialog.isShowing());
		// The first request carries neither Range nor If-Range and reads only the headers; the
		// second asks for bytes 0-19999 with the ETag "v2" as If-Range.
		assertEquals("[null null, bytes=0-" + (apk.length - 1) + " \"v2\"]", ranges.toString());
		File file = new File(Environment.getExternalStorageDirectory(), "wyx/gamehall.apk");
		assertArrayEquals(apk, Files.readAllBytes(file.toPath()));
		Intent install = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertEquals(file.getAbsolutePath(), install.getData().getPath());
	}

	@Test
	public void failedDownloadOffersRetry() throws Exception {
		// Binding port 0 and closing it leaves a port with, most likely, nothing listening, so the
		// download cannot connect.
		ServerSocket closed = new ServerSocket(0);
		closed.close();
		Downloader.getInstance().cancel();
		VersionCheckDialog dialog = offer("0", "http://127.0.0.1:" + closed.getLocalPort() + "/gamehall.apk");
		Button yes = (Button) view(dialog, "dialog_yes_btn");
		yes.performClick();
		waitFor(dialog, yes, true);
		assertEquals("重试", yes.getText().toString());
		assertTrue(yes.isClickable());
		// After the failure the button can be clicked again to retry and the progress view is
		// hidden, while the dialog stays open.
		assertEquals(View.GONE, view(dialog, "dialog_progress_view").getVisibility());
		assertTrue(dialog.isShowing());
	}

	@Test
	public void forcedUpdateHasNoNoAndNoDeclines() {
		// Update type "1" hides the no button; the URL can be null because yes is never clicked.
		assertEquals(View.GONE, view(offer("1", null), "dialog_no_btn").getVisibility());
		VersionCheckDialog dialog = offer("0", null);
		// No calls the callback's onCancel and sets the dialog's shouldnotupdate flag.
		view(dialog, "dialog_no_btn").performClick();
		assertTrue(cancelled[0]);
		assertTrue(dialog.shouldnotupdate);
	}
}
