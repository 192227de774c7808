package com.qihoo.gamecenter.sdk.demo.common;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;

/**
 * Replacement for the Qihoo 360 SDK demo's SdkHttpTask: GETs the url and hands the body, or null on failure, to the listener.
 * The host is the setting qihoo.openapi.host (default 127.0.0.1, this machine), so no run reaches the 360 server.
 */
public class SdkHttpTask extends AsyncTask<String, Void, String> {
	private SdkHttpListener listener;

	public SdkHttpTask(Context context) {
	}

	public void doGet(SdkHttpListener listener, String url) {
		this.listener = listener;
		Log.d("SdkHttpTask", "GET " + url);
		execute(url);
	}

	@Override
	protected String doInBackground(String... urls) {
		try {
			URL url = new URL(urls[0]);
			url = new URL(url.getProtocol(), System.getProperty("qihoo.openapi.host", "127.0.0.1"), url.getPort(), url.getFile());
			InputStream in = url.openStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buf = new byte[1024];
			for (int n; (n = in.read(buf)) != -1;) {
				body.write(buf, 0, n);
			}
			in.close();
			return body.toString("UTF-8");
		} catch (Exception e) {
			return null;
		}
	}

	@Override
	protected void onPostExecute(String result) {
		listener.onResponse(result);
	}

	@Override
	protected void onCancelled() {
		listener.onCancelled();
	}
}
