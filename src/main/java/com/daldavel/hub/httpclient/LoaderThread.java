/*
 * Background worker for ImageLoader. It pops a Loader from the shared queue under the queue's
 * lock, gets the bitmap, stores it in memoryCache and posts an ImageSetter to the UI thread if the
 * view still wants that URL. It loops until interrupted. A NullPointerException, such as one after
 * destroy nulls the queue, is caught, and at most one more item is handled before the thread ends.
 */
package com.daldavel.hub.httpclient;

import android.app.Activity;
import android.graphics.Bitmap;

import com.daldavel.hub.internal.CSHubInternal;

final class LoaderThread extends Thread {
	
	private ImageLoader imageLoader;
	
	public LoaderThread(ImageLoader imageLoader) {
		super();
		this.imageLoader = imageLoader;
		// Runs at minimum priority so it competes less with other threads.
		setPriority(Thread.MIN_PRIORITY);
	}
	
	public final void run() { 
		
		Bitmap bitmap = null;
		ImageLoader.Loader loader = null;
		ImageLoader.ImageSetter imageSetter = null;
		
		try {
			do { 
				// With an empty queue this only takes and releases the lock without waiting, so
				// the loop keeps polling.
				if (imageLoader.queueHolder.loaderQueue.size() == 0) 
					synchronized (imageLoader.queueHolder.loaderQueue) {}
				
				if (imageLoader.queueHolder.loaderQueue.size() != 0) {
					
					synchronized (imageLoader.queueHolder.loaderQueue) {
						// Re-checked under the lock; finding the queue empty here ends the thread.
						if (imageLoader.queueHolder.loaderQueue.isEmpty())
							return;
						
						loader = imageLoader.queueHolder.loaderQueue.pop();
					} 
					
					CSHubInternal.log("mj", "Loader Draw : " + loader.url + " size : " + imageLoader.queueHolder.loaderQueue.size());
					bitmap = imageLoader.downloadBitmap(loader.url); 
					imageLoader.memoryCache.put(loader.url, bitmap); 
					
					// The tag must be a String; a view rebound to another URL in the meantime is
					// left alone.
					if (((String) loader.imageView.getTag()).equals(loader.url)) {
						imageSetter = imageLoader.new ImageSetter(bitmap, loader.imageView);
						((Activity) loader.imageView.getContext()).runOnUiThread(imageSetter); 
					}
					
					synchronized (imageLoader.queueHolder.loaderQueue) {
						imageLoader.queueHolder.loaderQueue.notifyAll();
					} 
				}
				
			} while (!interrupted()); 
			
			imageLoader.stopThread();
			
		} catch (NullPointerException e) {
			CSHubInternal.log("mj", "PhotosLoader NullPointerException");
			
			if (imageLoader.queueHolder == null) {
				 return;
			}
			
			if(imageLoader.queueHolder.loaderQueue == null) {
				return;
			}
			
			synchronized (imageLoader.queueHolder.loaderQueue) {
				if (imageLoader.queueHolder.loaderQueue.isEmpty())
					return;
				
				loader = imageLoader.queueHolder.loaderQueue.pop();
			} 
			
			bitmap = imageLoader.downloadBitmap(loader.url); 
			imageLoader.memoryCache.put(loader.url, bitmap); 
			
			if (((String) loader.imageView.getTag()).equals(loader.url)) {
				imageSetter = imageLoader.new ImageSetter(bitmap, loader.imageView);
				((Activity) loader.imageView.getContext()).runOnUiThread(imageSetter); 
			}	
		}

	
	}
	
}
