/*
 * Starts the contacts query: run builds the request intent from the stored token and orientation
 * through MainActivity, then executes it with Matrix, which reports back to
 * ContactsDispatcherCallback.
 */
package com.daldavel.jump;

import android.content.Intent;

import com.qihoo.gamecenter.sdk.buildin.Matrix;
import com.qihoo.gamecenter.sdk.demo.appserver.TokenInfo;

class ContactsRunnable implements Runnable {
    private final TokenInfo tokenInfo;
    private final boolean isLandScape;

    ContactsRunnable(TokenInfo tokenInfo, boolean isLandScape) {
      this.tokenInfo = tokenInfo;
      this.isLandScape = isLandScape;
    }

    @Override
    public void run() {
      Intent intent = MainActivity.getGetContactContentIntent(tokenInfo, isLandScape);
      Matrix.execute(MainActivity.mainactivity, intent, new ContactsDispatcherCallback(ContactsRunnable.this));
    }
}
