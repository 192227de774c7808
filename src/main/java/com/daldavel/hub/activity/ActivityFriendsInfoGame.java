/*
 * Shows one game's name, taken from the serialized GameItem in the launching intent, above a list
 * of friend rows. Rows arrive through OnScrollListenerForListView, which runs GameFriendsLoader on
 * a background thread whenever the last row is visible. Because of this, an empty list starts
 * loading as soon as it is laid out. The adapter is destroyed with the activity.
 */
package com.daldavel.hub.activity;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ListView;
import android.widget.TextView;

import com.daldavel.hub.api.resource.GameItem;
import com.daldavel.hub.api.resource.Resource;
import com.daldavel.hub.api.ui.dynimicloading.OnScrollListenerForListView;

/**
 * A game's page (extra "gameItem") with the friends who play it, loaded as the list scrolls.
 */
public class ActivityFriendsInfoGame extends Activity {
	static int numOfLoad = 10;
	GameItem gameInfo;
	ProfileFriendsListViewAdapter friendsAdapter;
	ListView listView;

	// Grey, top-aligned label with dip-based padding and text size, shown when a list is empty
	static TextView createEmptyView(Context context, Activity activity, String text) {
		// Density turns the dip paddings into pixels: at density 2.0 the sides get 40 px and the
		// top 60 px, and the bottom stays 0.
		float density = activity.getResources().getDisplayMetrics().density;
		TextView view = new TextView(context);
		view.setText(text);
		view.setTextColor(ColorStateList.valueOf(-7763575));
		view.setGravity(Gravity.TOP);
		view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
		view.setPadding((int) (20 * density), (int) (30 * density), (int) (20 * density), 0);
		return view;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setTheme(Resource.R("R.style.HubTheme"));
		super.onCreate(savedInstanceState);
		setContentView(Resource.R("R.layout.hub_activity_friends_info_game"));
		// The launching intent must carry a GameItem under "gameItem", since its gamename is read
		// right away.
		this.gameInfo = (GameItem) getIntent().getSerializableExtra("gameItem");
		((TextView) findViewById(Resource.R("R.id.hub_game_name"))).setText(this.gameInfo.gamename);
		this.friendsAdapter = new ProfileFriendsListViewAdapter(this);
		this.listView = (ListView) findViewById(Resource.R("R.id.hub_lv_friends_list"));
		this.listView.setOnScrollListener(new OnScrollListenerForListView(this, this.listView, new GameFriendsLoader(this)));
		this.listView.setAdapter(this.friendsAdapter);
		this.listView.setOnItemClickListener(new GameFriendClickListener(this));
	}

	@Override
	protected void onDestroy() {
		this.friendsAdapter.destroy();
		super.onDestroy();
	}
}
