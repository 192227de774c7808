/*
 * Applies the server reply to a private-avatar update on the UI side, then dismisses the progress
 * dialog as the last step.
 */
package com.daldavel.hub.activity;

import android.graphics.drawable.BitmapDrawable;

import com.daldavel.hub.api.resource.CurrentUser;
import com.daldavel.hub.api.resource.Resource;
import com.daldavel.hub.internal.UIAssistance;
import com.daldavel.hub.util.Util;

import java.util.HashMap;

final class AvatarUpdateTask2 implements Runnable {
   private UpdateAvatarTask task;
   private final HashMap result;
   private final CurrentUser user;

   AvatarUpdateTask2(UpdateAvatarTask task, HashMap result, CurrentUser user) {
      this.task = task;
      this.result = result;
      this.user = user;
   }

   public final void run() {
      // Result "100" keeps the image already shown in the private avatar view, shows a rounded
      // copy of it, and stores the returned privavatar value and the bitmap on the user; "240" and
      // every other case show different toasts.
      if (this.result.containsKey("result") && ((String)this.result.get("result")).equals("100")) {
         // The drawable must be a BitmapDrawable; bmp_privavatar gets the original bitmap from
         // this drawable, while the view shows the rounded copy.
         BitmapDrawable drawable = (BitmapDrawable)this.task.activity.privateAvatarView.getDrawable();
         this.task.activity.privateAvatarView.setImageBitmap(Util.setRoundedCornerBitmap(drawable.getBitmap(), 11.0F, 2));
         this.user.privavatar = (String)this.result.get("privavatar");
         this.user.bmp_privavatar = drawable.getBitmap();
      } else if (this.result.containsKey("result") && ((String)this.result.get("result")).equals("240")) {
         UIAssistance.showToast(this.task.activity.getApplicationContext(), this.task.activity.getResources().getString(Resource.R("R.string.HUB_MYINFO_TEXT_NOT_PUBLIC_AVARTAR_URL")));
      } else {
         // Covers a missing result key and any code other than "100" or "240".
         UIAssistance.showToast(this.task.activity.getApplicationContext(), this.task.activity.getResources().getString(Resource.R("R.string.HUB_ERRORMSG_NETWORK_OFFLINE")));
      }

      UIAssistance.dismissProgressDialog();
   }
}
