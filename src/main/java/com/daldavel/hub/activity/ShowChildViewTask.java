/*
 * Shows a tab group's child view. It starts the view's fromInToTop navigation animation, chosen by
 * the activity id at index, and then sets the view as the tab group's content.
 */
package com.daldavel.hub.activity;

import android.view.View;

final class ShowChildViewTask implements Runnable {
	private TabGroupActivity tabGroup;
	private final View view;
	private final int index;
	
	ShowChildViewTask(final TabGroupActivity tabGroup, final View view, final int index) {
		this.tabGroup = tabGroup;
		this.view = view;
		this.index = index;
	}
	
	@Override
	public final void run() {
		view.startAnimation(tabGroup.getNavigationAnimation(tabGroup.activityIds.get(index), "fromInToTop"));
		tabGroup.setContentView(view);
	}
}
