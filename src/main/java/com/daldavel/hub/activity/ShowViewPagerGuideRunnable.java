/*
 * Builds a new ViewPagerGuide over the activity's guide view and starts its animation, so every
 * run creates a fresh guide object.
 */
package com.daldavel.hub.activity;

import com.daldavel.hub.api.ui.ViewPagerGuide;

final class ShowViewPagerGuideRunnable implements Runnable {

    private ActivitySearchFriendsFacebook activity;


    ShowViewPagerGuideRunnable(ActivitySearchFriendsFacebook activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        new ViewPagerGuide(this.activity, this.activity.guideView).startAnimation();
    }
}
