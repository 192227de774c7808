/*
 * Click handler that attachHubIcon puts on the hub icon; each click logs, then opens the dashboard
 * on the home tab.
 */
package com.daldavel.hub.api.ui;

import android.view.View;

import com.daldavel.hub.internal.CSHubInternal;

final class HubIconClickListener implements View.OnClickListener {
	@Override
	final public void onClick(View view){
		CSHubInternal.log("mj", "hub icon click");
		
		Dashboard.open(Dashboard.TAB_HOME);
	}
}
