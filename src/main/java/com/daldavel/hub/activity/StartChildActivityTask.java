/*
 * Either starts the first child of a tab group or animates the current child away. With no current
 * activity, the name is pushed onto activityIds and the started window becomes the content.
 * Otherwise nothing is started here, and the current child's decor view gets an exit animation
 * keyed by the last stored id.
 */
package com.daldavel.hub.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.Window;

import com.daldavel.hub.internal.CSHubInternal;

final class StartChildActivityTask implements Runnable {
	private TabGroupActivity tabGroup;
	private final Activity currentActivity;
	private final String activityName;
	private final Intent intent;

	StartChildActivityTask(final TabGroupActivity tabGroup, final Activity currentActivity, final String activityName, final Intent intent) {
		this.tabGroup = tabGroup;
		this.currentActivity = currentActivity;
		this.activityName = activityName;
		this.intent = intent;
	}
	
	@Override
	public final void run() {
		if (currentActivity == null) {
			tabGroup.activityIds.add(activityName);
			CSHubInternal.log("hub", "startChildActivity /" + activityName + "/ in 1");
			Window w = tabGroup.activityManager.startActivity(activityName, intent);
			
			tabGroup.setContentView(w.getDecorView());
		} else {
		
			int last = tabGroup.activityIds.size() - 1;
			
			// anim
			if (tabGroup.activityIds.contains(activityName) == true) {
				if (intent.hasExtra("animation") == false || intent.getStringExtra("animation").equals("no") == false) {
					currentActivity.getWindow().getDecorView().startAnimation(tabGroup.getNavigationAnimation(tabGroup.activityIds.get(last), "fromTopToOut"));
				}
			} else {				
				if (intent.hasExtra("animation") == false || intent.getStringExtra("animation").equals("no") == false) {
					currentActivity.getWindow().getDecorView().startAnimation(tabGroup.getNavigationAnimation(tabGroup.activityIds.get(last), "fromTopToIn"));
				}
			}
		}
	}
}
