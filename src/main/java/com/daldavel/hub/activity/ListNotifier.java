/*
 * Tells the games adapter its data changed, ignoring a NullPointerException if the activity or
 * adapter is missing.
 */
package com.daldavel.hub.activity;

final class ListNotifier implements Runnable {
   private GameListHolder holder;

   ListNotifier(GameListHolder holder) {
      this.holder = holder;
   }

   public final void run() {
      try {
         this.holder.activity.gamesAdapter.notifyDataSetChanged();
      } catch (NullPointerException ex) {
         ;
      }
   }
}
