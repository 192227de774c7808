/*
 * One-shot layout listener for the image viewer that removes itself on its first call, then shifts
 * the host's shared image matrix by half the leftover space.
 */
package com.daldavel.hub.activity;

import android.graphics.drawable.Drawable;
import android.view.ViewTreeObserver;

final class GlobalLayoutCenterer implements ViewTreeObserver.OnGlobalLayoutListener {
   private ActivityImageViewer.ImageDownloadTask holder;

   GlobalLayoutCenterer(ActivityImageViewer.ImageDownloadTask holder) {
      this.holder = holder;
   }

   // Centers the image inside the view once its size is known.
   public final void onGlobalLayout() {
      // Removing first keeps later layout passes from adding the offset again.
      this.holder.host.imageView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
      Drawable drawable = this.holder.host.imageView.getDrawable();
      // Example: a 480-wide view and a 200-wide drawable give offsetX 140; a drawable wider than
      // the view gives a negative offset, and odd differences truncate toward zero.
      int offsetX = (this.holder.host.imageView.getWidth() - drawable.getIntrinsicWidth()) / 2;
      int offsetY = (this.holder.host.imageView.getHeight() - drawable.getIntrinsicHeight()) / 2;
      this.holder.host.imageMatrix.postTranslate(offsetX, offsetY);
      this.holder.host.imageView.setImageMatrix(this.holder.host.imageMatrix);
   }
}
