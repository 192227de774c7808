/*
 * Binds remote images to ImageViews through memory and disk caches. bindImage shows a bitmap
 * already in memoryCache at once; otherwise it shows the placeholder, queues a Loader and starts
 * the one LoaderThread on first use. That thread calls downloadBitmap, which tries a disk file
 * named after the URL's hash before fetching over HTTP, and then hands the result to ImageSetter
 * on the UI thread. destroy recycles the cached bitmaps and nulls the shared state.
 */
package com.daldavel.hub.httpclient;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.daldavel.hub.internal.CSHubInternal;
import com.daldavel.hub.util.Util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ConcurrentModificationException;
import java.util.HashMap;
import java.util.Iterator;

public class ImageLoader {
	
	/**
	 * Keyed by URL and filled by the loader thread, including the placeholder bitmap for loads
	 * that failed.
	 */
	HashMap<String, Bitmap> memoryCache = new HashMap<String, Bitmap>();
	
	private File cacheDir = null;
	private Context _c = null;
	private int studID;//empty image
	
	private ImageLoaderDelegate delegate = null;
	LoaderQueue queueHolder = null;
	
	private LoaderThread loaderThread = null;
	
	private Bitmap defaultBitmap;
	
	public ImageLoader(Context context, int drawableResId, String cacheFolder, ImageLoaderDelegate delegater) {
		
		this._c = context;
		this.studID = drawableResId;
		this.defaultBitmap = BitmapFactory.decodeResource(_c.getResources(), studID);
		
		// A per-instance subfolder of the app cache directory, created up front so downloadBitmap
		// can write into it.
		cacheDir = new File(_c.getCacheDir()+"/"+cacheFolder+"/");
		if(!cacheDir.exists())
		{
			cacheDir.mkdirs();
		}
		
		delegate = delegater;
		queueHolder = new LoaderQueue();
		loaderThread = new LoaderThread(this);
	}
	
	public void bindImage(String url, Activity activity, ImageView imageView) { 
		if (memoryCache.containsKey(url)) {
			imageView.setImageBitmap(memoryCache.get(url));
			
		} else {
			queueHolder.Clean(imageView);
			Loader loader = new Loader(this, url, imageView);
			
			synchronized (queueHolder.loaderQueue) {
				queueHolder.loaderQueue.push(loader);
				queueHolder.loaderQueue.notifyAll();
			}
			
			// A Thread can start only once, so start is tried only while it is still NEW; a thread
			// that has ended is not restarted.
			try {
				if (loaderThread.getState() == Thread.State.NEW)
					loaderThread.start();
			} catch (ArrayIndexOutOfBoundsException e) {
			}
			
			imageView.setImageResource(studID);
		}
		
	}
	
	public void clearCache()
	{
		memoryCache.clear();
		
		File[] files = cacheDir.listFiles();
		int i = 0, length = files.length;

		for (i = 0; i < length; i++) 
			files[i].delete();

	}
	
	public void destroy()
	{
		try {
			// Putting null for an existing key is not a structural change, so it does not break
			// this iterator.
			Iterator<String> i = memoryCache.keySet().iterator();
			while (i.hasNext()) {
				String key = i.next();
				try {
					Bitmap bitmap = memoryCache.get(key);
					bitmap.recycle();
					memoryCache.put(key, null);
				} catch (Exception e) {
				}
			}
			
			if (memoryCache != null) {
				memoryCache.clear();
			}
			
			if (queueHolder != null) {
				if (queueHolder.loaderQueue != null) {
					queueHolder.loaderQueue.clear();
					queueHolder.loaderQueue = null;
				}
			}
			
			if (loaderThread != null)
				loaderThread.interrupt();
			
		} catch (ConcurrentModificationException e) {
		} finally {
			// Runs even if cleanup throws, leaving every field except studID and defaultBitmap
			// null.
			cacheDir = null;
			_c = null;
			delegate = null;
			memoryCache = null;
			queueHolder = null;
			loaderThread = null;	
		}
	}
	
	final class ImageSetter implements Runnable { 
		
		private Bitmap bitmap;
		private ImageView imageView;
		private ImageLoader outerLoader = ImageLoader.this;
		
		public ImageSetter(Bitmap bitmap, ImageView imageView) { 
			this.bitmap = bitmap;
			this.imageView = imageView;
		} 
		
		public final void run() { 
			if (bitmap != null) 
				imageView.setImageBitmap(bitmap); 
			else 
				imageView.setImageResource(outerLoader.studID);  
		} 
	}
	
	/**
	 * Returns defaultBitmap for a null url and when an IOException or NullPointerException occurs
	 * along the way.
	 */
	Bitmap downloadBitmap(String url) {
		Bitmap bitmap = defaultBitmap;
		SkipFullyInputStream is = null;
		FileOutputStream os = null;
		HttpURLConnection conn = null; 
		
		if (url != null) {
			File f = null;
			
			try {
				// The file name is the URL's hashCode in decimal, e.g. a hash of -123 gives
				// "-123"; URLs with equal hashes share one file.
				String filename = String.valueOf(url.hashCode());
				f = new File(cacheDir, filename);
				bitmap = Util.decodeFile(f);
				if (bitmap != null) return bitmap;
				
				URL aURL = new URL(url);
				conn = (HttpURLConnection)aURL.openConnection();
				conn.setDoInput(true);
				
				conn.connect(); 
			
				is = new SkipFullyInputStream(conn.getInputStream()); 
				
				bitmap = BitmapFactory.decodeStream(is);  
				// The delegate's result replaces the decoded bitmap, so both the disk copy and the
				// caller get its version.
				bitmap = delegate.onReadyHardCacheImage(bitmap);
				
				os = new FileOutputStream(f);
				os.write(Util.getByteArrFromBitmap(bitmap));
				
				if (bitmap == null) {
					bitmap = defaultBitmap;
				}
				
			} catch (IOException e) {
				CSHubInternal.log("mj", "12-07 18:33:52.195: WARN/System.err(16279): java.io.IOException: BufferedInputStream is closed with" + url);
				bitmap = defaultBitmap;
			} catch (NullPointerException e) {
				bitmap = defaultBitmap;
			} finally {
				if (is != null) {
					try { is.close(); } catch (IOException e) {}
				}
				if (conn != null) {
					try { conn.disconnect(); } catch (Exception e) {}
				}
				if (os != null) {
					try { os.close(); } catch (IOException e) {}
				}
			}
		}
		
		return bitmap;  
	}
	
	/**
	 * Keeps skip going until the full count is skipped or the stream ends, rather than stopping at
	 * the first short skip of the wrapped stream.
	 */
	final class SkipFullyInputStream extends FilterInputStream {
		
		public SkipFullyInputStream(InputStream in) {
			super(in);
		}
		
		public final long skip(long byteCount) throws IOException { 
			long skipped = 0; 
			while (skipped < byteCount) {
				long current = in.skip(byteCount - skipped); 
				// A zero skip may be a stall or the end, so one byte is read to tell them apart.
				// For example, skip(10) where the wrapped stream skips 4 and then 0, followed by a
				// successful byte read, counts 5 and loops on; a read of -1 there returns the 5
				// skipped so far.
				if (current == 0) {
					if (read() < 0) {
						return skipped;
					} else {
						current = 1;
					}
				} 
				skipped += current;
			} 
			
			return skipped;
		} 
	}
	
	public File getCachePath()
	{
		return cacheDir;
	}
	
	public int getStudID() {
		return studID;
	}
	
	public void stopThread() {
		loaderThread.interrupt();
	}
	
	/**
	 * Pairs a queued URL with its view; the worker checks the view's tag against this url before
	 * setting the image.
	 */
	public class Loader {
		public String url; 
		public ImageView imageView; 
		
		Loader() {
			
		}
		
		public Loader(ImageLoader loader, String url, ImageView imageView) { 
			CSHubInternal.log("mj", "Loader Crea: " + url);
			this.url = url; 
			this.imageView = imageView;
		}
	} 
}
