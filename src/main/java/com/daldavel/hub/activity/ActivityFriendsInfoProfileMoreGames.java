/*
 * Shows another user's games in a list inside a view switcher, with further pages requested as the
 * list scrolls. The load and refresh runnables and the listeners are each handed this activity.
 * Its package-level fields (the loading flag, user id, adapter and switcher) are therefore the
 * state they can share.
 */
package com.daldavel.hub.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;

import com.daldavel.hub.api.resource.Resource;
import com.daldavel.hub.api.resource.User;
import com.daldavel.hub.api.ui.ViewChanger;

/**
 * All games of a user (extra "user"), loaded page by page as the list scrolls.
 */
public class ActivityFriendsInfoProfileMoreGames extends Activity {
	ProfileGamesListViewAdapter gamesAdapter;
	boolean loading = false;
	Runnable loadRunnable = new LoadMoreGamesTask(this);
	Runnable refreshRunnable = new NotifyMoreGamesTask(this);
	String userId;
	ViewChanger gamesFlipper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setTheme(Resource.R("R.style.HubTheme"));
		super.onCreate(savedInstanceState);
		setContentView(Resource.R("R.layout.hub_activity_friends_info_profile_more_games"));
		// The starting intent must carry a User parcelable under "user", otherwise reading uid
		// throws.
		this.userId = ((User) getIntent().getParcelableExtra("user")).uid;
		this.gamesFlipper = (ViewChanger) findViewById(Resource.R("R.id.vf_hub_lv_games"));
		this.gamesAdapter = new ProfileGamesListViewAdapter(this);
		ListView listView = (ListView) findViewById(Resource.R("R.id.hub_lv_games_list"));
		listView.setAdapter(this.gamesAdapter);
		listView.setOnItemClickListener(new MoreGamesItemClickListener(this));
		// Paging is driven by scrolling, so nothing here requests the first page directly.
		listView.setOnScrollListener(new MoreGamesScrollListener(this));
	}

	@Override
	protected void onDestroy() {
		// The adapter is released before the activity itself is torn down.
		this.gamesAdapter.destroy();
		super.onDestroy();
	}
}
