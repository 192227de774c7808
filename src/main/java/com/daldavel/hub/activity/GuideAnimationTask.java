/*
 * Runnable that builds a view pager guide over the profile activity's pager, reached through the
 * updater's panel, and starts its animation.
 */
package com.daldavel.hub.activity;

import com.daldavel.hub.api.ui.ViewPagerGuide;

final class GuideAnimationTask implements Runnable {
    private ProfileViewUpdater owner;

    GuideAnimationTask(ProfileViewUpdater owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        ViewPagerGuide guide = new ViewPagerGuide(this.owner.panel.profileActivity, this.owner.panel.profileActivity.viewPager);
        guide.startAnimation();
    }
}
