/*
 * Runnable that looks up the hub button in the main activity by its resource name and hides it
 * with GONE, so it also stops taking layout space.
 */
package com.daldavel.hub.activity;

import android.view.View;
import android.widget.ImageButton;

final class HideHubIconRunnable implements Runnable {

	@Override
	public final void run() {
		
		int id = HubConstant.mainActivity.getResources().getIdentifier("com2ushubbutton",
				"id", HubConstant.mainActivity.getPackageName());
		ImageButton btn = (ImageButton) HubConstant.mainActivity.findViewById(id);
		btn.setVisibility(View.GONE);
	}
}
