package com.daldavel.hub.activity;

import android.content.Intent;
import android.os.Bundle;

import com.daldavel.hub.api.resource.Resource;

/**
 * <p>
 * Root of the Home tab: goes on to the login page, which shows my info when logged in.
 *
 */
public class ActivityHome extends HubActivity {
	@Override
	final void handleActivityResult(int requestCode, int resultCode, Intent data) {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setTheme(Resource.R("R.style.HubTheme"));
		super.onCreate(savedInstanceState);
		setContentView(Resource.R("R.layout.hub_activity_home"));
		getWindow().getDecorView().post(new LoginStarter(this, (TabGroupActivity) getParent()));
	}
}
