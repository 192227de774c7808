/*
 * Refreshes the games gallery adapter and then fades the gallery view in.
 */
package com.daldavel.hub.activity;

import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

final class ShowGamesFadeInTask implements Runnable {
    private ActivityGames games;

    ShowGamesFadeInTask(ActivityGames games) {
        this.games = games;
    }
    
    @Override
    public final void run() {
        this.games.galleryAdapter.notifyDataSetChanged();
        // Fades from fully transparent to opaque over 800 ms on an accelerating curve; fill before
        // and after keep it transparent until it starts and opaque once done.
        Animation alpha = new AlphaAnimation(0F, 1F);
        alpha.setDuration(800);
        alpha.setFillEnabled(true);
        alpha.setFillBefore(true);
        alpha.setFillAfter(true);
        alpha.setInterpolator(new AccelerateInterpolator());
        this.games.galleryView.startAnimation(alpha);
    }
}
