/*
 * Shares one Activity and one current module through static fields, so a subclass must be
 * constructed before any InApp* call other than InAppPause and InAppResume, which skip when none
 * exists. Each static entry point passes its arguments unchanged to the matching abstract iap*
 * method; InAppInitialize first records the app id in c2sAppID. Subclasses report outcomes through
 * the resultPostInApp overloads, which all pack their data into one string array, log it and make
 * one native call carrying CallBackRef. The remaining methods are helpers: an MD5 hex digest, a
 * connectivity check, a JSON POST and device identifiers.
 */
package com.daldavel.module.inapp;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.util.Log;

import com.daldavel.hub.util.Installation;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.util.Arrays;

// Base of the store billing modules. The engine calls the static InApp* entry points,
// which hand on to the module created last; results go back to the engine through InAppResult.
public abstract class DefaultBilling {
	/**
	 * Each constructor overwrites this, so the module built last receives every call; the entry
	 * points other than pause and resume dereference it unchecked and throw NullPointerException
	 * before any module exists.
	 */
	private static DefaultBilling billing = null;
	/**
	 * Static and replaced by each constructor; checkNetworkState, GetMACAddress and GetUDID all
	 * read it.
	 */
	protected static Activity activity = null;

	protected String VERSION = "";
	protected String appid = "";
	protected String c2sAppID = "";
	protected boolean autoVerify = false;
	protected boolean useRestoring = false;
	protected boolean isUseTestServer = false;
	/**
	 * This class never assigns it, so results carry 0 unless a subclass stores a value.
	 */
	protected int CallBackRef = 0;

	public DefaultBilling(Activity _activity) {
		activity = _activity;
		billing = this;
	}

	public static int InAppInitialize(String[] pids, String appid, boolean autoVerify, int cbRef) {
		// Stored before delegating so the subclass's iapInitialize can already read c2sAppID.
		billing.c2sAppID = appid;
		return billing.iapInitialize(pids, appid, autoVerify, cbRef);
	}

	public static void InAppUninitialize() {
		billing.iapUninitialize();
	}

	public static void InAppStoreStart() {
		billing.iapStoreStart();
	}

	public static void InAppStoreEnd() {
		billing.iapStoreEnd();
	}

	public static void InAppRestoreItem(String hubuid) {
		billing.iapRestoreItem(hubuid);
	}

	public static void InAppBuyItem(String pid, int quantity, String hubuid, String orderKey) {
		billing.iapBuyItem(pid, quantity, hubuid, orderKey);
	}

	public static void InAppBuyFinish() {
		billing.iapBuyFinish();
	}

	// the host activity's onPause / onResume
	public static void InAppPause() {
		if (billing != null) billing.pause();
	}

	public static void InAppResume() {
		if (billing != null) billing.resume();
	}

	private static native void InAppResult(int cbRef, int state, String pid, int quantity, String hubuid, String orderKey, String[] value);

	// state: 2 bought, 3 error, 4 cancelled, 5 restored
	protected void resultPostInApp(int state, String pid, int quantity, String hubuid, String orderKey, String[] value) {
		LogI("resultPostInApp : " + state + ", " + pid + ", " + quantity + ", " + hubuid + ", " + orderKey + ", " + Arrays.toString(value));
		InAppResult(CallBackRef, state, pid, quantity, hubuid, orderKey, value);
	}

	protected void resultPostInApp(int state, String pid, int quantity, String hubuid, String orderKey, InAppCallback.ErrorStateValue error) {
		// The array order is value, code, msg; for example ErrorStateValue(3, 100, "x") becomes
		// {"3", "100", "x"}.
		resultPostInApp(state, pid, quantity, hubuid, orderKey, new String[] { error.value, error.code, error.msg });
	}

	protected void resultPostInApp(int state, String pid, int quantity, String hubuid, String orderKey, String msg) {
		resultPostInApp(state, pid, quantity, hubuid, orderKey, new String[] { msg });
	}

	protected abstract int iapInitialize(String[] pids, String _appid, boolean _autoVerify, int cbRef);
	protected abstract void iapUninitialize();
	protected abstract void iapStoreStart();
	protected abstract void iapStoreEnd();
	protected abstract void iapRestoreItem(String hubuid);
	protected abstract void iapBuyItem(String pid, int quantity, String hubuid, String orderKey);
	protected abstract void iapBuyFinish();
	protected abstract void pause();
	protected abstract void resume();

	public static void LogI(String msg) {
		Log.i("DefaultBilling", msg);
	}

	public static String makeHash(String text) {
		try {
			StringBuilder hash = new StringBuilder();
			// MD5 gives 16 bytes; %02x prints each as two lowercase hex digits, and negative bytes
			// come out unsigned (-1 becomes "ff"), so the result always has 32 characters.
			for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))) {
				hash.append(String.format("%02x", b));
			}
			return hash.toString();
		} catch (Exception e) {
			// The checked digest and encoding exceptions surface unchecked, so callers need no try
			// block.
			throw new RuntimeException(e);
		}
	}

	protected boolean checkNetworkState() {
		// getActiveNetworkInfo is null when there is no default network, which also yields false.
		NetworkInfo info = ((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		if (info != null && info.isConnected()) {
			return true;
		}
		LogI("Network connection is down.");
		return false;
	}

	// POSTs the JSON to the log server; the answer body, or null when it cannot be reached
	protected String sendToServer(String json, String url) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			// Ten seconds each to connect and to read; a timeout throws and ends in the null
			// return.
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			// Turning on output makes HttpURLConnection send the request as a POST.
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
			OutputStream out = conn.getOutputStream();
			out.write(json.getBytes("UTF-8"));
			out.close();
			// For an HTTP error status this throws, so such answers also return null rather than
			// the error body.
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buf = new byte[1024];
			for (int n; (n = in.read(buf)) > 0;) {
				body.write(buf, 0, n);
			}
			in.close();
			// The body is decoded as UTF-8 whatever charset the server declares.
			return body.toString("UTF-8");
		} catch (Exception e) {
			LogI("sendToServer : " + e);
			return null;
		}
	}

	protected String GetMACAddress() {
		WifiManager wifi = (WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		// A null WifiManager gives null instead of an exception.
		return wifi == null ? null : wifi.getConnectionInfo().getMacAddress();
	}

	protected String GetUDID() {
		return Installation.id(activity);
	}

	// a purchase whose log is already kept comes back: it is dropped and only noted
	protected void reVerifyPurchaseState(String token) {
		LogI("reVerifyPurchaseState : " + token);
	}
}
