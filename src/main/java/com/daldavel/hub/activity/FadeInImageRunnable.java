/*
 * Rounds a downloaded bitmap and fades it into the profile activity's avatar view.
 */
package com.daldavel.hub.activity;

import android.graphics.Bitmap;

import com.daldavel.hub.util.HubAnimation;
import com.daldavel.hub.util.Util;

final class FadeInImageRunnable implements Runnable {
   private ImageHolder holder;
   private final Bitmap bitmap;

   FadeInImageRunnable(ImageHolder holder, Bitmap bitmap) {
      this.holder = holder;
      this.bitmap = bitmap;
   }

   public final void run() {
      Bitmap rounded;
      try {
         // The source bitmap is recycled right after rounding, so only the rounded copy is used
         // afterwards; a null bitmap ends the run silently.
         rounded = Util.setRoundedCornerBitmap(this.bitmap, 11.0F, 2);
         this.bitmap.recycle();
      } catch (NullPointerException ex) {
         return;
      }

      try {
         (new HubAnimation()).startFadeInOutImageView(this.holder.host.profileActivity.avatarView, rounded);
      } catch (NullPointerException ex) {
         // A NullPointerException during the fade prints its stack trace and finishes the profile
         // activity.
         ex.printStackTrace();
         this.holder.host.profileActivity.finish();
      }
   }
}
