/*
 * Appends a no-games message as a footer of the games list and fades it in.
 */
package com.daldavel.hub.activity;

import android.view.animation.AlphaAnimation;
import android.widget.TextView;

import com.daldavel.hub.api.resource.Resource;

final class FooterAdder implements Runnable {
   private GameListHolder holder;

   FooterAdder(GameListHolder holder) {
      this.holder = holder;
   }

   public final void run() {
      try {
         TextView footer = this.holder.activity.createMessageView(this.holder.activity, this.holder.activity.getString(Resource.R("R.string.HUB_MYINFO_GAMES_LIST_NO_EXIST")));
         this.holder.activity.gamesListView.addFooterView(footer);
         // Alpha rises from 0 to 1 over 500 ms; fill-after keeps the footer fully opaque once the
         // animation ends instead of snapping back.
         AlphaAnimation animation = new AlphaAnimation(0.0F, 1.0F);
         animation.setDuration(500L);
         animation.setFillEnabled(true);
         animation.setFillAfter(true);
         footer.startAnimation(animation);
      } catch (NullPointerException ex) {
         ;
      }
   }
}
