/*
 * Lists the current user's other friends in a view switcher, starting from the friends already
 * held in memory and adding pages as the list scrolls. The runnables and listeners are each handed
 * this activity, so its package-level fields (loading flag, page size, adapter and switcher) are
 * state they can share.
 */
package com.daldavel.hub.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;

import com.daldavel.hub.api.resource.Resource;
import com.daldavel.hub.api.ui.ViewChanger;
import com.daldavel.hub.internal.CSHubInternal;

/**
 * All other (non-game) friends of the current user, loaded page by page as the list scrolls.
 */
public class ActivityFriendsOtherOfMine extends Activity {
	FriendListViewAdapter friendsAdapter;
	boolean loading = false;
	Runnable loadRunnable = new LoadMoreOtherFriendsTask(this);
	Runnable refreshRunnable = new OtherOfMineAdapterRefresher(this);
	/**
	 * Page size of 10 entries, kept on the activity where the paging runnables can read it.
	 */
	int pageSize = 10;
	ViewChanger friendTypeFlipper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setTheme(Resource.R("R.style.HubTheme"));
		super.onCreate(savedInstanceState);
		setContentView(Resource.R("R.layout.hub_activity_friends_other"));
		this.friendTypeFlipper = (ViewChanger) findViewById(Resource.R("R.id.vf_hub_lv_friends"));
		this.friendsAdapter = new FriendListViewAdapter(this);
		// The list is filled from the friends already held by the current user's friends manager,
		// so it shows without a network wait. This needs a current user to be set.
		this.friendsAdapter.set(CSHubInternal.getInstance().getCurrentUser().getFriendsManager().getFriendsOfOther());
		ListView listView = (ListView) findViewById(Resource.R("R.id.hub_friends_other_list"));
		listView.setAdapter(this.friendsAdapter);
		listView.setOnItemClickListener(new OtherOfMineItemClickListener(this));
		listView.setOnScrollListener(new OtherOfMineScrollListener(this));
	}

	@Override
	protected void onDestroy() {
		this.friendsAdapter.destroy();
		// Nulling the field drops the activity's reference to the adapter once it has been
		// released.
		this.friendsAdapter = null;
		super.onDestroy();
	}
}
