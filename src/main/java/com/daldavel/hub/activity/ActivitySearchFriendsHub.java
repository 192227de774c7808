/*
 * Lets the user search hub users by nickname and then act on each result row. Each row handler
 * reads the row index from the clicked view's tag and first runs a UI update for that row. It then
 * starts a new thread with the matching network task, handing it that index and the current user.
 * Searching likewise runs on its own thread.
 */
package com.daldavel.hub.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.daldavel.hub.api.resource.CurrentUser;
import com.daldavel.hub.api.resource.Resource;
import com.daldavel.hub.internal.CSHubInternal;

/**
 * Finds hub users by nickname; each result row offers request / cancel / accept / deny.
 */
public class ActivitySearchFriendsHub extends Activity {
	FriendRequestListViewAdapter requestAdapter;
	ListView requestListView;
	EditText searchEditText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setTheme(Resource.R("R.style.HubTheme"));
		super.onCreate(savedInstanceState);
		setContentView(Resource.R("R.layout.hub_activity_search_friends_hub"));
		this.searchEditText = (EditText) findViewById(Resource.R("R.id.editText_search"));
		this.searchEditText.setOnEditorActionListener(new HubEditorActionListener(this));
		// Rows start in the request state and use the request-to-you cell layout.
		this.requestAdapter = new FriendRequestListViewAdapter(this, FriendRequestListViewAdapter.STATE_REQUEST, Resource.R("R.layout.hub_item_friend_request_to_you_cell"));
		this.requestListView = (ListView) findViewById(Resource.R("R.id.hub_lv_find_friends"));
		this.requestListView.setAdapter(this.requestAdapter);
		this.requestListView.setOnItemClickListener(new HubItemClickListener(this));
		runOnUiThread(new HubShowKeyboardTask(this));
	}

	public void clickSearch(View view) {
		// Each tap starts its own thread, so repeated taps can run searches at the same time.
		new Thread(new HubSearchTask(this)).start();
	}

	public void clickRequestToYou(View view) {
		// The tag must be the Integer row index set on the button, because any other tag type
		// throws ClassCastException here.
		Integer index = (Integer) view.getTag();
		// The current user is read on the UI thread at click time and passed to the task, so the
		// task does not look it up later.
		CurrentUser currentUser = CSHubInternal.getInstance().getCurrentUser();
		// Clicks arrive on the UI thread, so this row update runs at once, before the background
		// request starts.
		runOnUiThread(new HubSpinnerTask(this, index));
		new Thread(new HubFriendRequestTask(this, index, currentUser)).start();
	}

	public void clickCancelToYou(View view) {
		Integer index = (Integer) view.getTag();
		CurrentUser currentUser = CSHubInternal.getInstance().getCurrentUser();
		// Same order as clickRequestToYou: the row update runs first, then a background thread
		// sends the cancel.
		runOnUiThread(new HubSpinnerRetryTask(this, index));
		new Thread(new HubCancelRequestTask(this, index, currentUser)).start();
	}

	public void clickAcceptToYou(View view) {
		Integer index = (Integer) view.getTag();
		CurrentUser currentUser = CSHubInternal.getInstance().getCurrentUser();
		// Same order: the row update runs first, then a background thread sends the acceptance.
		runOnUiThread(new HubSpinnerDoneTask(this, index));
		new Thread(new AcceptFriendRequestTask(this, index, currentUser)).start();
	}

	public void clickDenyToYou(View view) {
		Integer index = (Integer) view.getTag();
		CurrentUser currentUser = CSHubInternal.getInstance().getCurrentUser();
		// Same order: the row update runs first, then a background thread sends the denial.
		runOnUiThread(new SearchStateSpinnerUpdater(this, index));
		new Thread(new DenyFriendRequestTask(this, index, currentUser)).start();
	}

	public void clickInviteToYou(View view) {
	}

	@Override
	protected void onDestroy() {
		// The adapter is released before the activity itself is torn down.
		this.requestAdapter.destroy();
		super.onDestroy();
	}
}
