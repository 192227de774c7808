package com.daldavel.hub.activity;

import android.content.Intent;
import android.os.Bundle;

/**
 * <p>
 * The Games tab: a child stack that starts with ActivityGames.
 *
 */
public class ActivityGroupGames extends TabGroupActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		startChildActivity("ActivityGames", new Intent(this, ActivityGames.class));
	}
}
