/*
 * Static helpers for string splitting, MD5 and Base64, bitmap conversion and rounding, view
 * teardown, file reading and deletion, storage and permission checks, and the device country code.
 * The helpers are independent and share no state.
 */
package com.daldavel.hub.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Locale;
import java.util.StringTokenizer;

public class Util {

	/**
	 * token is a set of delimiter characters, and empty pieces are skipped. For example, a||b
	 * split on | gives [a, b].
	 */
	public static ArrayList<String> stringToArrayListByToken(String str, String token) {
		ArrayList<String> list = new ArrayList<String>();
		StringTokenizer st = new StringTokenizer(str, token);
		while (st.hasMoreTokens()) {
			list.add(st.nextToken());
		}
		return list;
	}

	/**
	 * Returns 32 lowercase hex characters, or null if the digest fails.
	 */
	public static String getMD5Hash(byte[] data) {
		try {
			StringBuilder sb = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			return null;
		}
	}

	public static byte[] encodeBase64(byte[] data) {
		// NO_WRAP keeps the output on one line; decodeBase64 with DEFAULT accepts it.
		return Base64.encode(data, Base64.NO_WRAP);
	}

	public static byte[] decodeBase64(byte[] data) {
		return Base64.decode(data, Base64.DEFAULT);
	}

	public static byte[] getByteArrFromBitmap(Bitmap bitmap) {
		ByteArrayOutputStream stream = new ByteArrayOutputStream();
		// PNG is lossless, so the quality argument has no effect.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
		return stream.toByteArray();
	}

	public static Bitmap getBitmapFromByteArr(byte[] data) {
		return BitmapFactory.decodeByteArray(data, 0, data.length);
	}

	public static Bitmap setRoundedCornerBitmap(Bitmap bitmap, float roundPx, int margin) {
		// The output grows by margin on each side, so 100x80 with margin 4 gives 108x88, and the
		// margin stays transparent.
		Bitmap output = Bitmap.createBitmap(bitmap.getWidth() + margin * 2, bitmap.getHeight() + margin * 2, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		canvas.drawRoundRect(new RectF(margin, margin, margin + bitmap.getWidth(), margin + bitmap.getHeight()), roundPx, roundPx, paint);
		// SRC_IN keeps the bitmap's pixels only where the rounded rectangle was drawn, which cuts
		// off the corners.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, margin, margin, paint);
		return output;
	}

	public static void recursiveRecycle(View view) {
		if (view == null) {
			return;
		}
		// Children are cleared before their parent removes them, so drawables are dropped through
		// the whole tree.
		view.setBackgroundDrawable(null);
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup)view;
			for (int i = 0; i < group.getChildCount(); i++) {
				recursiveRecycle(group.getChildAt(i));
			}
			// AdapterView throws on removeAllViews, so its children stay attached.
			if (!(view instanceof android.widget.AdapterView)) {
				group.removeAllViews();
			}
		}
		if (view instanceof ImageView) {
			((ImageView)view).setImageDrawable(null);
		}
	}

	public static byte[] getByteArrayFromFile(File file) throws IOException {
		FileInputStream in = new FileInputStream(file);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int n;
		while ((n = in.read(buffer)) != -1) {
			out.write(buffer, 0, n);
		}
		in.close();
		return out.toByteArray();
	}

	public static boolean sdcardReady(Context context) {
		// The context is not used; only mounted external storage counts as ready.
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	public static Bitmap decodeFile(File file) {
		// A missing file gives null, the same result as a file that cannot be decoded.
		return file.exists() ? BitmapFactory.decodeFile(file.getPath()) : null;
	}

	public static boolean noPermission(String permission, Context context) {
		return context.checkCallingOrSelfPermission(permission) != PackageManager.PERMISSION_GRANTED;
	}

	public static boolean isEqualOfBitmap(Bitmap a, Bitmap b) {
		// sameAs compares size, config and pixels; a must not be null.
		return a.sameAs(b);
	}

	public static String getDeviceCountryCode(Context context) throws IOException {
		TelephonyManager tm = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
		String code = tm == null ? null : tm.getSimCountryIso();
		// The SIM country is preferred and the locale country is the fallback. Either is
		// upper-cased, so kr becomes KR.
		return (code == null || code.length() == 0 ? Locale.getDefault().getCountry() : code).toUpperCase();
	}

	public static void deleteFolder(File folder) {
		// listFiles returns null for a plain file, which ends the recursion. Contents are removed
		// before the folder itself.
		File[] files = folder.listFiles();
		if (files != null) {
			for (File f : files) {
				deleteFolder(f);
			}
		}
		folder.delete();
	}
}
