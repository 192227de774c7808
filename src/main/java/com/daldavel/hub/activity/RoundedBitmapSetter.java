/*
 * Shows a rounded-corner copy of the given bitmap, using arguments 11 and 2, in the public avatar
 * view of the holder's activity.
 */
package com.daldavel.hub.activity;

import android.graphics.Bitmap;

import com.daldavel.hub.util.Util;

final class RoundedBitmapSetter implements Runnable {
   private MyInfoExAvatarRunnable holder;
   private final Bitmap bitmap;

   RoundedBitmapSetter(MyInfoExAvatarRunnable holder, Bitmap bitmap) {
      this.holder = holder;
      this.bitmap = bitmap;
   }

   public final void run() {
      this.holder.activity.publicAvatarView.setImageBitmap(Util.setRoundedCornerBitmap(this.bitmap, 11.0F, 2));
   }
}
