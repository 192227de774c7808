package com.daldavel.hub.httpclient;

import android.graphics.Bitmap;

public interface ImageLoaderDelegate {
	/** 내려받은 이미지를 캐시에 넣기 전에 가공한다. */
	public Bitmap onReadyHardCacheImage(Bitmap bitmap);
}
