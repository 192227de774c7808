/*
 * Appends one game item to the games adapter's data list without notifying the adapter, so a
 * separate notify is needed to show it.
 */
package com.daldavel.hub.activity;

import com.daldavel.hub.api.resource.GameItem;

final class ListItemAdder implements Runnable {
   private GameListHolder holder;
   private final GameItem item;

   ListItemAdder(GameListHolder holder, GameItem item) {
      this.holder = holder;
      this.item = item;
   }

   public final void run() {
      try {
         this.holder.activity.gamesAdapter.listData.add(this.item);
      } catch (NullPointerException ex) {
         ;
      }
   }
}
