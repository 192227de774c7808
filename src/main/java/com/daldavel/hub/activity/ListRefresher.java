/*
 * Notifies the games adapter of a data change; a NullPointerException from a missing activity or
 * adapter is ignored.
 */
package com.daldavel.hub.activity;

final class ListRefresher implements Runnable {
   private GameListHolder holder;

   ListRefresher(GameListHolder holder) {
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
