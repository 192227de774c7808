/*
 * Shows direct messages in a ListView that is built in code and placed inside the layout's
 * contents container. Clicks go to MessageOptionsClickListener, and scrolling goes through
 * OnScrollListenerForListView, which wraps a DirectMessageScrollListener. The adapter is seeded
 * with five references to the current user, and NotifyMessageRunnable is then run on the UI
 * thread. The refresh button only writes a log entry.
 */
package com.daldavel.hub.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.daldavel.hub.api.resource.CurrentUser;
import com.daldavel.hub.api.resource.Resource;
import com.daldavel.hub.api.ui.dynimicloading.OnScrollListenerForListView;
import com.daldavel.hub.internal.CSHubInternal;

public class ActivityDirectMessage extends Activity {

	private LinearLayout contentsLayout;
	private ListView listView;

	private OnScrollListenerForListView scrollListener;
	
	DirectMessageListViewAdapter adapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setTheme(Resource.R("R.style.HubTheme"));
		super.onCreate(savedInstanceState);
		
		setContentView(Resource.R("R.layout.hub_activity_direct_message"));
		
		contentsLayout = (LinearLayout)this.findViewById(Resource.R("R.id.contents"));

		// The list is styled to show no dividers, a transparent selector and no cache-colour hint.
		listView = new ListView(this);
		listView.setDivider(null);
		listView.setCacheColorHint(0);
		listView.setDrawSelectorOnTop(false);
		listView.setSelector(android.R.color.transparent);
		listView.setFocusable(false);
		
		contentsLayout.addView(listView);

		adapter = new DirectMessageListViewAdapter(this);
		
		listView.setOnItemClickListener(new MessageOptionsClickListener(this));
		
		scrollListener = new OnScrollListenerForListView(this, listView, new DirectMessageScrollListener(this));
		listView.setOnScrollListener(scrollListener);
		
		// Listeners are attached before the adapter, so the first layout already goes through
		// them.
		listView.setAdapter(adapter);

		// fills the list with the current user as sample entries
		CurrentUser cUser = CSHubInternal.getInstance().getCurrentUser();
		adapter.listData.add(cUser);
		adapter.listData.add(cUser);
		adapter.listData.add(cUser);
		adapter.listData.add(cUser);
		adapter.listData.add(cUser);
		
		// onCreate already runs on the UI thread, so runOnUiThread runs this runnable right away
		// rather than queueing it.
		runOnUiThread(new NotifyMessageRunnable(this));
	}

	public void clickBtnRefresh(View btn) {
		CSHubInternal.log("mj","리플레시");
	}
	
	@Override
	protected void onPause() { super.onPause();	}
	
	@Override
	protected void onRestart() { super.onRestart(); }
	
	@Override
	protected void onResume() { super.onResume(); }
	
	
	@Override
	protected void onStop() { super.onStop(); }
}
