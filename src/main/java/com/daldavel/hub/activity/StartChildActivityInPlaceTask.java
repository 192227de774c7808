/*
 * Starts a named child activity in the tab group without changing activityIds. It shows the
 * window's decor view as the content, animated fromInToTop using the id stored at index.
 */
package com.daldavel.hub.activity;

import android.content.Intent;
import android.view.View;
import android.view.Window;

import com.daldavel.hub.internal.CSHubInternal;

final class StartChildActivityInPlaceTask implements Runnable {
	private TabGroupActivity tabGroup;
	private final String activityName;
	private final Intent intent;
	private final int index;
	
	StartChildActivityInPlaceTask(final TabGroupActivity tabGroup, final String activityName, final Intent intent, final int index) {
		this.tabGroup = tabGroup;
		this.activityName = activityName;
		this.intent = intent;
		this.index = index;
	}
	
	@Override
	public final void run() {
		CSHubInternal.log("hub", "startChildActivity /" + activityName + "/ in 2");
		Window w = tabGroup.activityManager.startActivity(activityName, intent);
		Window next = w;
		
		final View view = next.getDecorView();
		
		// Skips the animation only when the intent carries an animation extra equal to "no"; a
		// missing extra or any other value still animates.
		if (intent.hasExtra("animation") == false || intent.getStringExtra("animation").equals("no") == false) {
			view.startAnimation(tabGroup.getNavigationAnimation(tabGroup.activityIds.get(index), "fromInToTop"));
		}
		tabGroup.setContentView(view);
	}
}
