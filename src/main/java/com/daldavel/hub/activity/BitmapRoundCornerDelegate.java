/*
 * Image-loader hook that takes a bitmap ready from the hard cache and returns whatever
 * Util.setRoundedCornerBitmap gives back for it with arguments 10.0F and 0. The constructor
 * ignores its adapter argument.
 */
package com.daldavel.hub.activity;

import android.graphics.Bitmap;

import com.daldavel.hub.httpclient.ImageLoaderDelegate;
import com.daldavel.hub.util.Util;

final class BitmapRoundCornerDelegate
  implements ImageLoaderDelegate
{
  BitmapRoundCornerDelegate(DirectMessageListViewAdapter adapter)
  {
  }

  public final Bitmap onReadyHardCacheImage(Bitmap bitmap)
  {
    return Util.setRoundedCornerBitmap(bitmap, 10.0F, 0);
  }
}
