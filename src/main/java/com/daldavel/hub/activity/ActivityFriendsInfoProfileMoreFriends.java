/*
 * Shows another user's friends in a list inside a view switcher, with further pages requested as
 * the list scrolls. The runnables and listeners are each handed this activity. Its package-level
 * fields (the loading flag, user id, adapter and switcher) are therefore the state they can share.
 */
package com.daldavel.hub.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;

import com.daldavel.hub.api.resource.Resource;
import com.daldavel.hub.api.resource.User;
import com.daldavel.hub.api.ui.ViewChanger;

/**
 * All friends of a user (extra "user"), loaded page by page as the list scrolls.
 */
public class ActivityFriendsInfoProfileMoreFriends extends Activity {
	ProfileFriendsListViewAdapter friendsAdapter;
	boolean loading = false;
	Runnable loadRunnable = new LoadMoreFriendsRunnable(this);
	Runnable refreshRunnable = new FinishLoadingRunnable(this);
	String userId;
	ViewChanger flipper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setTheme(Resource.R("R.style.HubTheme"));
		super.onCreate(savedInstanceState);
		setContentView(Resource.R("R.layout.hub_activity_friends_info_profile_more_friends"));
		// The starting intent must carry a User parcelable under "user", otherwise reading uid
		// throws.
		this.userId = ((User) getIntent().getParcelableExtra("user")).uid;
		this.flipper = (ViewChanger) findViewById(Resource.R("R.id.vf_hub_lv_friends"));
		this.friendsAdapter = new ProfileFriendsListViewAdapter(this);
		ListView listView = (ListView) findViewById(Resource.R("R.id.hub_lv_friends_list"));
		listView.setAdapter(this.friendsAdapter);
		listView.setOnItemClickListener(new FriendsMoreFriendsItemClickListener(this));
		// Paging is driven by scrolling, so nothing here requests the first page directly.
		listView.setOnScrollListener(new MoreFriendsScrollListener(this));
	}

	@Override
	protected void onDestroy() {
		// The adapter is released before the activity itself is torn down.
		this.friendsAdapter.destroy();
		super.onDestroy();
	}
}
