/*
 * Turns a session-key login result into a status for the given callback id. On success it may show
 * a welcome notification, then pushes the user's profile fields to the hub and reports 0. On
 * failure it maps the server code to a negative status.
 */
package com.daldavel.hub.activity;

import com.daldavel.hub.api.asyncdelegate.AsyncDelegateSessionKeyLogin;
import com.daldavel.hub.api.resource.CurrentUser;
import com.daldavel.hub.api.ui.Dashboard;
import com.daldavel.hub.api.ui.Notification;
import com.daldavel.hub.jni.HubParamFactory;

final class SessionKeyLoginCallback implements AsyncDelegateSessionKeyLogin {
    private final int callbackId;

    SessionKeyLoginCallback(int callbackId) {
        this.callbackId = callbackId;
    }

    public void onSuccess(CurrentUser user) {
        // The welcome is skipped for temporary users and while the dashboard is open.
        if (!(user.isTemp() || Dashboard.isOpen())) {
            Notification.playWelcome(user.nickname, user.getPubavatarBitmap());
        }
        // Eleven fields are added in this fixed order and passed on together with their count.
        HubParamFactory paramFactory = new HubParamFactory();
        paramFactory.AddParam(user.uid);
        paramFactory.AddParam(user.nickname);
        paramFactory.AddParam(user.comment);
        paramFactory.AddParam(user.status);
        paramFactory.AddParam(user.gender);
        paramFactory.AddParam(user.bloodtype);
        paramFactory.AddParam(user.friendtype);
        paramFactory.AddParam(user.countryCode);
        paramFactory.AddParam(user.countryName);
        paramFactory.AddParam(user.pubavatar);
        paramFactory.AddParam(user.privavatar);
        HubConstant.callHubAddUserData(paramFactory.GetData(), paramFactory.GetDataCount());
        // Success is reported only after callHubAddUserData has returned.
        HubConstant.HubCallback(this.callbackId, 0);
    }

    public void onFail(Object o, String s, String s1) {
        // Codes "200" and "210" both give -36, "220" gives -66, and null or any other code gives
        // -1.
        if (s != null && s.equals("200")) {
            HubConstant.HubCallback(this.callbackId, -36);
        } else if (s != null && s.equals("210")) {
            HubConstant.HubCallback(this.callbackId, -36);
        } else if (s == null || !s.equals("220")) {
            HubConstant.HubCallback(this.callbackId, -1);
        } else {
            HubConstant.HubCallback(this.callbackId, -66);
        }
    }

}
