package com.daldavel.hub.httpclient;

import android.widget.ImageView;

import java.util.Stack;

/** ImageLoader 의 대기 중인 Loader 들 */
final class LoaderQueue {
	Stack<ImageLoader.Loader> loaderQueue = new Stack<ImageLoader.Loader>();

	/** 같은 ImageView 를 위해 기다리던 Loader 를 버린다. */
	void Clean(ImageView imageView) {
		synchronized (loaderQueue) {
			for (int i = loaderQueue.size() - 1; i >= 0; i--) {
				if (loaderQueue.get(i).imageView == imageView) {
					loaderQueue.remove(i);
				}
			}
		}
	}
}
