/*
 * When an animation finishes, destroys the tab group's child activity at the given index and
 * removes that activity's id from activityIds.
 */
package com.daldavel.hub.activity;

import android.view.animation.Animation;

final class RemoveChildActivityListener implements Animation.AnimationListener {
	private TabGroupActivity tabGroup;
	private final int index;
	
	RemoveChildActivityListener(final TabGroupActivity tabGroup, final int index) {
		this.tabGroup = tabGroup; 
		this.index = index;
	}

	@Override
	public final void onAnimationEnd(final Animation animation) {
		// The destroy comes before the remove because the id must still sit at index for the
		// lookup to find it.
		tabGroup.activityManager.destroyActivity(tabGroup.activityIds.get(index), true);
		tabGroup.activityIds.remove(index);
	}
	
	@Override
	public final void onAnimationRepeat(final Animation animation) {}
	
	@Override
	public final void onAnimationStart(final Animation animation) {}
}
