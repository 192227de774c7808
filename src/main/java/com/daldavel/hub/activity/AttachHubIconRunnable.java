/*
 * Finds the hub button in HubConstant.mainActivity, lets Dashboard attach its icon and sets its
 * click listener; when the button is absent, nothing happens.
 */
package com.daldavel.hub.activity;

import android.widget.ImageButton;

import com.daldavel.hub.api.resource.Resource;
import com.daldavel.hub.api.ui.Dashboard;

final class AttachHubIconRunnable implements Runnable {

	@Override
	public final void run() {
		
		ImageButton btn = (ImageButton) HubConstant.mainActivity.findViewById(Resource.R("R.id.com2ushubbutton"));
		
		if (btn != null) {
			
			Dashboard.attachHubIcon(btn);
			
			btn.setOnClickListener(new MainActivityClickListener(AttachHubIconRunnable.this));
		}
	}
}
