/*
 * Builds the game-friends screen. The hub theme is applied, the layout inflated, and a
 * FriendListViewAdapter is seeded from the current user's friends manager. The list then gets that
 * adapter plus item-click and scroll listeners. On teardown the adapter is destroyed and its field
 * cleared.
 */
package com.daldavel.hub.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;

import com.daldavel.hub.api.resource.Resource;
import com.daldavel.hub.api.ui.ViewChanger;
import com.daldavel.hub.internal.CSHubInternal;

/**
 * All game friends of the current user, loaded page by page as the list scrolls.
 */
public class ActivityFriendsGameOfMine extends Activity {
	FriendListViewAdapter adapter;
	boolean loading = false;
	Runnable loadTask = new LoadGameFriendsTask(this);
	Runnable loadFinishedTask = new FriendsLoadFinishedTask(this);
	int page = 10;
	ViewChanger viewFlipper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The theme is set before super.onCreate and setContentView so that it is in effect when
		// the window and layout are created.
		setTheme(Resource.R("R.style.HubTheme"));
		super.onCreate(savedInstanceState);
		setContentView(Resource.R("R.layout.hub_activity_friends_game"));
		this.viewFlipper = (ViewChanger) findViewById(Resource.R("R.id.vf_hub_lv_friends"));
		this.adapter = new FriendListViewAdapter(this);
		// Seeds the list with the game friends the current user's friends manager already holds,
		// so a current user must exist when this screen opens.
		this.adapter.set(CSHubInternal.getInstance().getCurrentUser().getFriendsManager().getFriendsOfGame());
		ListView listView = (ListView) findViewById(Resource.R("R.id.hub_friends_game_list"));
		listView.setAdapter(this.adapter);
		listView.setOnItemClickListener(new FriendItemClickListener(this));
		listView.setOnScrollListener(new GameOfMineScrollListener(this));
	}

	@Override
	protected void onDestroy() {
		// The adapter is destroyed before the activity's own teardown, then the field is cleared.
		this.adapter.destroy();
		this.adapter = null;
		super.onDestroy();
	}
}
