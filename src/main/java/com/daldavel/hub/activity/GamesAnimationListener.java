/*
 * Listens to start, repeat and end events for an animation on the games screen. In each event it
 * reads the animation on the games list's first child and compares it with the one passed in.
 */
package com.daldavel.hub.activity;

import android.view.animation.Animation;

final class GamesAnimationListener implements Animation.AnimationListener {
    private ActivityGames games;

    GamesAnimationListener(ActivityGames games) {
        this.games = games;
    }
    
    @Override
    public final void onAnimationEnd(Animation arg0) {
        // getChildAt(0) is used unchecked, so the list needs at least one child when these
        // callbacks fire.
        if(this.games.listView.getChildAt(0).getAnimation() != null) {
            this.games.listView.getChildAt(0).getAnimation().equals(arg0);
        }
    }

    @Override
    public final void onAnimationRepeat(Animation arg0) {
        if(this.games.listView.getChildAt(0).getAnimation() != null) {
            this.games.listView.getChildAt(0).getAnimation().equals(arg0);
        }
    }

    @Override
    public final void onAnimationStart(Animation arg0) {
        if(this.games.listView.getChildAt(0).getAnimation() != null) {
            this.games.listView.getChildAt(0).getAnimation().equals(arg0);
        }
    }

}
