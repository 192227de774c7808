/*
 * Downloads one APK from a URL into a fixed file on external storage and reports progress through
 * broadcasts whose int extra rate runs from 0 to 100, or is -1 on failure. Callers take the
 * singleton, call init with an Activity and URL, then call start. start spawns a thread that
 * probes the size and ETag, preallocates the file, and posts a message to its own Looper, whose
 * Handler launches DownloadThread for the ranged transfer. cancel changes the shared static state,
 * which the transfer loop polls after each chunk.
 */
package com.telrifen.android.sdk.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import cn.galvevio.youxi.app.AppConfig;
import cn.galvevio.youxi.util.HttpClientUtils;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

public class Downloader {
	public static final int STATUS_INIT = 200;
	public static final int STATUS_CANCEL = 201;

	private static final String BROADCAST = "android.intent.action.GAMEHALL_UPDATE";

	/**
	 * Set by init and cancel on the caller's thread and read inside DownloadThread's loop.
	 */
	private static int state = STATUS_INIT;

	private static final String TAG = "Downloader";
	private static final String TEMP_FOLDER = Environment
			.getExternalStorageDirectory()
			+ File.separator + AppConfig.CACHE_PATH_ROOT;
	private static final String TEMP_FILE = Environment
			.getExternalStorageDirectory()
			+ File.separator
			+ AppConfig.CACHE_PATH_ROOT
			+ File.separator + "gamehall.apk";

	/**
	 * Null until init; every broadcast and the final openFile call dereference it.
	 */
	private Activity mInstance = null;
	private static Downloader downloader = null;
	private String downloadUrl = "";
	private String eTag = "";
	/**
	 * The next request asks for bytes from startPos + compeleteSize through endPos inclusive.
	 */
	private int startPos = 0;
	private int endPos = 0;
	private int compeleteSize = 0;

	private int fileSize = 0;

	private Downloader() {
	}

	/**
	 * The second null check inside the lock stops two racing callers from each creating an
	 * instance.
	 */
	public static Downloader getInstance() {
		if (downloader == null) {
			synchronized (Downloader.class) {
				if (downloader == null) {
					downloader = new Downloader();
				}
			}
		}
		return downloader;
	}

	public void init(Activity instance, String downloadUrl) {
		this.mInstance = instance;
		this.downloadUrl = downloadUrl;
		// Resets any earlier cancel so the new transfer loop does not stop at once.
		state = STATUS_INIT;
	}

	public void cancel() {
		// A running DownloadThread notices this after its current chunk and exits without a
		// success or failure broadcast.
		state = STATUS_CANCEL;
		downloadUrl = "";
		eTag = "";
		startPos = endPos = compeleteSize = fileSize = 0;
	}

	public void start() {
		new Thread() {
			@Override
			public void run() {
				// This thread has no Looper yet; prepare is needed before creating the Handler,
				// and Looper.loop below delivers message 1 to it.
				Looper.prepare();
				Handler mHandler = new Handler() {
					@Override
					public void handleMessage(Message msg) {
						if (msg.what == 1) {
							new DownloadThread().start();
						}
					}
				};

				try {
					URL url = new URL(downloadUrl);
					HttpURLConnection conn = (HttpURLConnection) url
							.openConnection();
					conn.setConnectTimeout(20000);
					conn.setRequestMethod("GET");

					// 防止自动解压缩
					conn.setRequestProperty("Accept-Encoding", "identity");

					conn.connect();
					eTag = HttpClientUtils.getETag(conn);
					fileSize = conn.getContentLength();
					// The range end is inclusive: a Content-Length of 1000000 gives endPos 999999.
					endPos = fileSize - 1;
					startPos = 0;
					compeleteSize = 0;
					File loaderFolder = new File(TEMP_FOLDER);
					if (!loaderFolder.exists()) {
						loaderFolder.mkdir();
					}

					File loaderFile = new File(TEMP_FILE);
					if (!loaderFile.exists()) {
						loaderFile.createNewFile();
					}
					// Sizing the file up front lets DownloadThread seek to any offset; rwd mode
					// writes content synchronously to storage.
					RandomAccessFile randFile = new RandomAccessFile(
							loaderFile, "rwd");
					randFile.setLength(fileSize);
					randFile.close();
					conn.disconnect();
				} catch (Exception e) {
					e.printStackTrace();
					Log.e(TAG, "download file error:" + e.getStackTrace());
					Intent it = new Intent();
					it.putExtra("rate", -1);
					it.setAction(BROADCAST);
					mInstance.sendBroadcast(it);
				}
				// Reached whether the probe succeeded or failed, so DownloadThread starts in both
				// cases.
				mHandler.sendEmptyMessage(1);
				Looper.loop();
			}
		}.start();
	}

	private class DownloadThread extends Thread {
		public void run() {
			if (compeleteSize != fileSize) {
				int newRate = 0;
				boolean downSucc = false;
				boolean isCanceled = false;
				try {

					URL url = new URL(downloadUrl);
					HttpURLConnection conn = (HttpURLConnection) url
							.openConnection();

					conn.setConnectTimeout(20000);
					conn.setRequestMethod("GET");
					conn.setRequestProperty("Accept-Encoding", "identity");
					// For example, startPos 0, compeleteSize 0 and endPos 999999 give
					// bytes=0-999999; If-Range with the probed ETag makes the server send the
					// whole body instead if the file has changed.
					conn.setRequestProperty("Range", "bytes="
							+ (startPos + compeleteSize) + "-" + endPos);
					conn.setRequestProperty("If-Range", eTag);
					// outputstream
					RandomAccessFile threadFile = new RandomAccessFile(
							TEMP_FILE, "rwd");
					// Seeks to the same offset the Range starts at, so received bytes land in
					// place.
					threadFile.seek(startPos + compeleteSize);
					InputStream inStream = conn.getInputStream();
					byte[] buffer = new byte[4096];
					int offset = 0;
					long preTime = System.currentTimeMillis();
					while ((offset = inStream.read(buffer)) != -1) {
						threadFile.write(buffer, 0, offset);
						compeleteSize += offset;

						if (compeleteSize > fileSize) {
							compeleteSize = fileSize;
						}
						// For example, 250000 of 1000000 bytes gives round(25.0) = 25.
						newRate = Math
								.round((((float) compeleteSize / (float) (fileSize)) * 100));

						long currTime = System.currentTimeMillis();
						// Throttles progress to about one broadcast per second, plus one when the
						// last byte arrives.
						if (currTime >= 1000 + preTime
								|| compeleteSize == fileSize) {
							preTime = currTime;
							Log.i(TAG, "download file newRate:" + newRate);
							Intent it = new Intent();
							it.putExtra("rate", newRate);
							it.setAction(BROADCAST);
							mInstance.sendBroadcast(it);
						}

						if (state == STATUS_CANCEL) {
							isCanceled = true;
							break;
						}
					}
					inStream.close();
					threadFile.close();
					conn.disconnect();
					downSucc = true;

				} catch (Exception e) {
					e.printStackTrace();
					Log.e(TAG, "download file error:" + e.getStackTrace());
				} finally {
					// Cancelled runs stay silent; otherwise success broadcasts 100 and opens the
					// file, and failure broadcasts -1.
					if (!isCanceled) {
						if (downSucc) {
							dealSuccess();
						} else {
							dealFailture();
						}
					}
				}
			}
		}

		private void dealSuccess() {
			Intent it = new Intent();
			it.putExtra("rate", 100);
			it.setAction(BROADCAST);
			mInstance.sendBroadcast(it);
			VerUpdateUtils.openFile(mInstance, new File(TEMP_FILE));

		}

		private void dealFailture() {
			Intent it = new Intent();
			it.putExtra("rate", -1);
			it.setAction(BROADCAST);
			mInstance.sendBroadcast(it);
		}
	}
}
