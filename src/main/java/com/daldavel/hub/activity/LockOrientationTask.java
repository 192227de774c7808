/*
 * Hands the choice of screen orientation back to the device sensor for the tab controller's
 * activity.
 */
package com.daldavel.hub.activity;

import android.content.pm.ActivityInfo;

final class LockOrientationTask implements Runnable
{
	private TabController controller;
	
	LockOrientationTask(TabController parent) {
		controller = parent;
	}
	
	@Override
	public void run() {
		// let the sensor decide the orientation again
		controller.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
	}
}
