/*
 * Runnable started by Notification.playWelcome on a background thread. It holds the activity,
 * three view ids, a bitmap and a user name, all set once in the constructor. run does no view work
 * itself; it posts a WelcomeViewUpdater carrying these values and itself to the activity's UI
 * thread.
 */
package com.daldavel.hub.api.ui;

import android.app.Activity;
import android.graphics.Bitmap;

final class WelcomeTask implements Runnable
{
    private final Activity activity;
    private final int containerId;
    private final int usernameId;
    private final int logoId;
    private final Bitmap bitmap;
    private final String username;

    WelcomeTask(Activity activity, int containerId, int usernameId, int logoId, Bitmap bitmap, String username)
    {
        this.activity = activity;
        this.containerId = containerId;
        this.usernameId = usernameId;
        this.logoId = logoId;
        this.bitmap = bitmap;
        this.username = username;
    }

    @Override
    final public void run()
    {
        this.activity.runOnUiThread(
        		new WelcomeViewUpdater(
        				this, this.activity, this.containerId, this.usernameId, 
        				this.logoId, this.bitmap, this.username));
    }
}
