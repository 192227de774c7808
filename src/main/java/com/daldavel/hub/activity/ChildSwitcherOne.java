/*
 * Shows child 1 of the games flipper; a NullPointerException while switching finishes the games
 * activity instead.
 */
package com.daldavel.hub.activity;

final class ChildSwitcherOne implements Runnable {
   private LoadMoreGamesTask holder;

   ChildSwitcherOne(LoadMoreGamesTask holder) {
      this.holder = holder;
   }

   public final void run() {
      try {
         this.holder.games.gamesFlipper.setDisplayedChild(1);
      } catch (NullPointerException ex) {
         this.holder.games.finish();
      }
   }
}
