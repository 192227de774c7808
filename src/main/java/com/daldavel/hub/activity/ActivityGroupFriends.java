package com.daldavel.hub.activity;

import android.content.Intent;
import android.os.Bundle;

/**
 * <p>
 * The Friends tab: a child stack that starts with ActivityFriends.
 *
 */
public class ActivityGroupFriends extends TabGroupActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		startChildActivity("ActivityFriends", new Intent(this, ActivityFriends.class));
	}
}
