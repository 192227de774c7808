/*
 * Gives the native engine access to Android services: it copies the sound assets to writable
 * storage and records their directory, converts EUC-KR bytes to UTF-8, maps the device language
 * and screen width to numbers, and forwards dialogs, toasts and review pages to MainActivity.
 * Every method reaches the device through the static activity set by the constructor, so the
 * constructor must run first, and the activity must be a MainActivity because it is cast to one.
 */
package com.daldavel.jump;

import android.app.Activity;
import android.content.res.AssetManager;
import android.opengl.GLSurfaceView;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;

import com.daldavel.wrapper.kernel.CWrapper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;

public class CUserDefined extends CWrapper {
	static Activity activity;
	static String mediaPath;

	public CUserDefined(Activity activity, GLSurfaceView glSurfaceView) {
		CUserDefined.activity = activity;
	}

	/**
	 * Sets mediaPath, so getMediaPath returns null until this has run.
	 */
	public 	void copyFmodAsset()
	{
		AssetManager assetManager = activity.getAssets();
		String[] files = null; 
		try { 
			// get a list of sound assets that need copying
			files = assetManager.list("sound");
		} catch (IOException e) {
			Log.e("ERROR", e.getMessage()); 
		}
		File outFile; 
		File outDir;

		String media = Environment.getExternalStorageState();

		// Uses the app's directory on external storage when it is mounted and falls back to
		// internal app storage otherwise; either way the files go into a sound subdirectory.
		if (Environment.MEDIA_MOUNTED.equals(media)) { 
			File ediroot = activity.getExternalFilesDir( null ); 
			outDir = new File( ediroot.getPath() + "/sound" ); 
		} 
		// can't write Media, so write to internal storage 
		else { 
			File iroot = activity.getFilesDir(); 
			outDir = new File( iroot.getPath() + "/sound" );
		} 
		
		if(!outDir.exists()) { 
			outDir.mkdirs();
		}

		// Each asset becomes a file named without its last four characters, so sound/hit.ogg is
		// written as hit. A failure on one asset is logged and the loop moves on to the next.
		for(int i = 0; i < files.length; i++)
		{
			// chop off the four-character extension
			outFile = new File( outDir, files[i].substring(0, files[i].length()-4) );

			// copy when the file is missing or its length matches the asset's
			try 
			{ 
				if (!outFile.exists() ||
						outFile.length() == assetManager.openFd( "sound/" + files[i] ).getLength() ) 
				{ 
					InputStream in = assetManager.open( "sound/" + files[i], 0 );

					FileOutputStream out = new FileOutputStream( outFile ); 
					copyFile( in, out ); 
					in.close(); 
					out.flush(); 
					out.close(); 
				} 
			} 
			catch(Exception ex) 
			{ 
				ex.getMessage();
				Log.e("ERROR", "Copy ERROR" );
			}
		}
		// The stored path ends in a slash so callers can append a file name directly.
		mediaPath = outDir.getPath();
		mediaPath = mediaPath + "/";
	}
	/**
	 * Copies in 1 KB chunks until read returns -1; the caller closes both streams.
	 */
	private static void copyFile(InputStream in, OutputStream out) throws IOException 
	{ 
		byte[] buf = new byte[1024]; int rd; 
		while((rd = in.read(buf)) != -1) { 
			out.write( buf, 0, rd ); 
		} 
	} 

	public static String getMediaPath()
	{
		return mediaPath;
	}

	/* UserDefined Wrapper Function */

	public static byte[] ConvertMS949ToUTF8(byte[] bDataMS949UTF8){

		// Decodes the bytes as EUC-KR and re-encodes them as UTF-8; if either charset is
		// unsupported, the result is null.
		byte[] bDataUTF8 = null;

		try {
			String strMS949 = new String(bDataMS949UTF8, "EUC-KR");
			bDataUTF8 = strMS949.getBytes("UTF-8");			

		} catch(UnsupportedEncodingException e) {

			System.out.println("UnsupportedEncodingException : " + e.toString());
		}

		return bDataUTF8;
	}

	public static int GetDeviceLanguage() {

		// Unmatched codes fall back to 1, the same as en; for example, ja gives 4.
		int deviceLanguage = 1;

		String lang = ((MainActivity)activity).GetDeviceLanguage();

		if(lang.equalsIgnoreCase("ko")) {
			deviceLanguage = 0;
		} else if(lang.equalsIgnoreCase("en")) {
			deviceLanguage = 1;
		} else if(lang.equalsIgnoreCase("fr")) {
			deviceLanguage = 2;
		} else if(lang.equalsIgnoreCase("de")) {
			deviceLanguage = 3;
		} else if(lang.equalsIgnoreCase("ja")) {
			deviceLanguage = 4;
		} else if(lang.equalsIgnoreCase("zh")) {
			deviceLanguage = 5;
		}

		return deviceLanguage;
	}

	public void ShowExitDialog(){

		// Posts to the main looper so the dialog is built on the UI thread whatever thread calls
		// this; ShowReviewPage below calls straight through instead.
		Handler handler = new Handler(Looper.getMainLooper());
		handler.post(new Runnable(){

			@Override
			public void run() {
				((MainActivity)activity).ShowExitDialog();
			}
		});
	}

	public void InAppFailAlertDialog(final String errorMessage){

		Handler handler = new Handler(Looper.getMainLooper());
		handler.post(new Runnable(){

			@Override
			public void run() {
				((MainActivity)activity).ShowInAppErrorAlertDialog(errorMessage);
			}
		});
	}

	public void ShowToast(final String toastStr){

		Handler handler = new Handler(Looper.getMainLooper());
		handler.post(new Runnable(){

			@Override
			public void run() {
				((MainActivity)activity).ShowToast(toastStr);
			}
		});
	}

	public void ShowReviewPage(String url){

		((MainActivity)activity).ShowReviewPage(url);
	}

	public static int UserDefGetScreenSize(){
		// Integer division truncates the result: 1080 pixels at 480 dpi gives 360.
		DisplayMetrics metrics = new DisplayMetrics();

		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);

		// screen width in density-independent pixels
		return metrics.widthPixels * 160 / metrics.densityDpi;
	}
};
