package com.daldavel.hub.activity;

final class SecondChildSwitcher implements Runnable {
   private FriendRequestActionCallback2 holder;

   SecondChildSwitcher(FriendRequestActionCallback2 holder) {
      this.holder = holder;
   }

   public final void run() {
      try {
         this.holder.owner.activity.friendButtonFlipper.setDisplayedChild(2);
      } catch (NullPointerException ex) {
         ;
      }
   }
}
