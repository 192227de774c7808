/*
 * Runnable that finishes the host activity it reaches through the image download task it holds.
 */
package com.daldavel.hub.activity;

final class ActivityFinisher implements Runnable {
   private ActivityImageViewer.ImageDownloadTask holder;

   ActivityFinisher(ActivityImageViewer.ImageDownloadTask holder) {
      this.holder = holder;
   }

   public final void run() {
      this.holder.host.finish();
   }
}
