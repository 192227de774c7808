/*
 * Fetches a bitmap by URL through the shared HTTP client's cache, then posts it to the profile
 * activity's UI thread for a rounded fade-in.
 */
package com.daldavel.hub.activity;

import android.graphics.Bitmap;

import com.daldavel.hub.httpclient.HttpClient;

final class BitmapCacheLoader implements Runnable {
   final FriendProfileCallback2 activity;
   private final String url;

   BitmapCacheLoader(FriendProfileCallback2 activity, String url) {
      this.activity = activity;
      this.url = url;
   }

   public final void run() {
      try {
         Bitmap bitmap = HttpClient.getRosemaryHttp().getCachedBitmap(this.url);
         this.activity.profileActivity.runOnUiThread(new RoundedBitmapFadeRunnable(this, bitmap));
      } catch (Exception ex) {
         ;
      }
   }
}
