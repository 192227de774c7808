/*
 * Clears any animation on the first child of the games list when a watched animation starts; the
 * end and repeat events do nothing.
 */
package com.daldavel.hub.activity;

import android.view.animation.Animation;

final class GamesClearAnimationListener implements Animation.AnimationListener {
    private ActivityGames games;

    GamesClearAnimationListener(ActivityGames games) {
        this.games = games;
    }
    
    @Override
    public final void onAnimationEnd(Animation animation) {
        
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
        
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        // The list needs a first child here, as getChildAt(0) is used unchecked.
        if(this.games.listView.getChildAt(0).getAnimation() != null)
            this.games.listView.getChildAt(0).clearAnimation();
    }

}
