/*
 * Starts a named child activity in the tab group's activity manager and appends its id to
 * activityIds. It then shows the new window's decor view as the tab group's content.
 */
package com.daldavel.hub.activity;

import android.content.Intent;
import android.view.View;
import android.view.Window;

import com.daldavel.hub.internal.CSHubInternal;

final class StartChildActivityAndAddTask implements Runnable {
	private TabGroupActivity tabGroup;
	private final String activityName;
	private final Intent intent;
	
	StartChildActivityAndAddTask(final TabGroupActivity tabGroup, final String activityName, final Intent intent) {
		this.tabGroup = tabGroup;
		this.activityName = activityName;
		this.intent = intent;
	}
	
	@Override
	public final void run() {
		CSHubInternal.log("hub", "startChildActivity /" + activityName + "/ in 3");
		Window w = tabGroup.activityManager.startActivity(activityName, intent);
		Window next = w;
		tabGroup.activityIds.add(activityName);
		
		final View view = next.getDecorView();
		// Animates only when a child was already on the stack, that is, when the size is above 1
		// after the add, and only if the intent's animation extra is not "no". The id just added,
		// at index size minus 1, selects the fromOutToTop animation.
		if (tabGroup.activityIds.size() > 1){
			if (intent.hasExtra("animation") == false || intent.getStringExtra("animation").equals("no") == false) {
				view.startAnimation(tabGroup.getNavigationAnimation(tabGroup.activityIds.get(tabGroup.activityIds.size()-1), "fromOutToTop"));
			}
		}
		tabGroup.setContentView(view);
	}
}
