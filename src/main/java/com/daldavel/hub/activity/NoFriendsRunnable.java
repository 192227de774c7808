/*
 * Creates a message view from the HUB_MYINFO_FRIENDS_LIST_NO_EXIST string, adds it as a footer of
 * the friends list view and fades it in; a NullPointerException along the way is ignored.
 */
package com.daldavel.hub.activity;

import android.view.animation.AlphaAnimation;
import android.widget.TextView;

import com.daldavel.hub.api.resource.Resource;

final class NoFriendsRunnable implements Runnable {

    NoFriendsRunnable(MyInfoScrollListener listener) {
        this.host = listener;
    }

    private MyInfoScrollListener host;

    @Override
    public final void run() {
        try {
            TextView txtView =  this.host.activity.createMessageView(this.host.activity, this.host.activity.getString(Resource.R("R.string.HUB_MYINFO_FRIENDS_LIST_NO_EXIST")));
            this.host.activity.friendsListView.addFooterView(txtView);
            // Fades from fully transparent to opaque over 500 ms, and fill-after keeps the view
            // opaque once the animation ends.
            AlphaAnimation anim = new AlphaAnimation((float)0.0, (float)1.0);
            anim.setDuration(500);
            anim.setFillEnabled(true);
            anim.setFillAfter(true);
            txtView.startAnimation(anim);
        }catch(NullPointerException e){
            
        }
    }
}
