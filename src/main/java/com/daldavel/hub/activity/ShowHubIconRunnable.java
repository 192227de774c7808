/*
 * Runnable that shows the hub icon at a corner chosen by an integer, then finds the hub button in
 * the main activity by resource name and makes it visible.
 */
package com.daldavel.hub.activity;

import android.view.View;
import android.widget.ImageButton;

import com.daldavel.hub.api.CSHubType;
import com.daldavel.hub.api.ui.Dashboard;

final class ShowHubIconRunnable implements Runnable {

	private final int position;
	
	ShowHubIconRunnable(final int iconPosition) {
		this.position = iconPosition;
	}
	
	@Override
	public final void run() {
		
		// Values 0 to 3 map in order to top-left, top-right, bottom-left and bottom-right. Any
		// other value, such as 7 or -1, falls back to top-right, the same as 1.
		if (this.position == 0) {
			
			Dashboard.showHubIcon(CSHubType.IconPositionType.HubIconPositionType_TopLeft);
		} else if (this.position == 1) {
			
			Dashboard.showHubIcon(CSHubType.IconPositionType.HubIconPositionType_TopRight);
		} else if (this.position == 2){
			
			Dashboard.showHubIcon(CSHubType.IconPositionType.HubIconPositionType_BottomLeft);
		} else if (this.position == 3) {
			
			Dashboard.showHubIcon(CSHubType.IconPositionType.HubIconPositionType_BottomRight);
		} else {
			
			Dashboard.showHubIcon(CSHubType.IconPositionType.HubIconPositionType_TopRight);
		}

		// The button is made visible only after its position has been set.
		int id = HubConstant.mainActivity.getResources().getIdentifier("com2ushubbutton",
				"id", HubConstant.mainActivity.getPackageName());
		ImageButton btn = (ImageButton) HubConstant.mainActivity.findViewById(id);
		btn.setVisibility(View.VISIBLE);
	}
}
