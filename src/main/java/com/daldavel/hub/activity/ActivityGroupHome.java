package com.daldavel.hub.activity;

import android.content.Intent;
import android.os.Bundle;

/**
 * <p>
 * The Home tab: a child stack that starts with ActivityHome.
 *
 */
public class ActivityGroupHome extends TabGroupActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		startChildActivity("ActivityHome", new Intent(this, ActivityHome.class));
	}
}
