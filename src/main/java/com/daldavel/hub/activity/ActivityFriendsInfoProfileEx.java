/*
 * Shows a user's profile, received as a Parcelable under "user". The screen has header texts and
 * images, add and delete friend buttons, and a ViewPager holding a games list and a friends list.
 * Both lists are built in code, each with its own adapter and an OnScrollListenerForListView whose
 * loader fetches further rows on a background thread. The profile itself is requested once, at the
 * end of onCreate, through AsyncFriendProfile with FriendProfileCallbackEx. Both adapters are
 * destroyed on teardown.
 */
package com.daldavel.hub.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.daldavel.hub.api.async.AsyncFriendProfile;
import com.daldavel.hub.api.resource.Resource;
import com.daldavel.hub.api.resource.User;
import com.daldavel.hub.api.ui.ViewChanger;
import com.daldavel.hub.api.ui.dynimicloading.OnScrollListenerForListView;
import com.daldavel.hub.internal.CSHubInternal;

/**
 * A user's profile (extra "user"): header, add / remove / cancel friend button, games and friends pages.
 */
public class ActivityFriendsInfoProfileEx extends Activity {
	User user;
	User profileUser;
	int pageSize = 10;
	ViewChanger friendButtonFlipper;
	ProfileFriendsListViewAdapter friendsAdapter;
	ProfileGamesListViewAdapter gamesAdapter;
	ListView friendsListView;
	ListView gamesListView;
	ImageView avatarView, bloodtypeImage, genderImage, flagImage, statusImage;
	ViewPager viewPager;
	TextView titleNickname, nicknameText, commentText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setTheme(Resource.R("R.style.HubTheme"));
		super.onCreate(savedInstanceState);
		setContentView(Resource.R("R.layout.hub_activity_friends_info_profile_ex"));
		// The launching intent must carry this user, because its uid is used for the profile
		// request at the end of onCreate.
		this.user = getIntent().getParcelableExtra("user");
		this.titleNickname = (TextView) findViewById(Resource.R("R.id.navigationTitle"));
		this.nicknameText = (TextView) findViewById(Resource.R("R.id.hub_tv_profile_username"));
		this.commentText = (TextView) findViewById(Resource.R("R.id.hub_tv_profile_comment"));
		this.avatarView = (ImageView) findViewById(Resource.R("R.id.hub_iv_profile_avatar"));
		this.bloodtypeImage = (ImageView) findViewById(Resource.R("R.id.hub_iv_profile_bloodtype"));
		this.genderImage = (ImageView) findViewById(Resource.R("R.id.hub_iv_profile_gender"));
		this.flagImage = (ImageView) findViewById(Resource.R("R.id.hub_iv_profile_country"));
		this.statusImage = (ImageView) findViewById(Resource.R("R.id.hub_iv_profile_status"));
		this.friendButtonFlipper = (ViewChanger) findViewById(Resource.R("R.id.hub_friend_btn_flipper"));
		this.avatarView.setOnClickListener(new ProfileAvatarClickListener(this));
		findViewById(Resource.R("R.id.hub_btn_add_friend")).setOnClickListener(new FriendRequestSendListener(this));
		findViewById(Resource.R("R.id.hub_btn_delete_friend")).setOnClickListener(new FriendActionClickListener(this));

		this.gamesAdapter = new ProfileGamesListViewAdapter(this);
		this.friendsAdapter = new ProfileFriendsListViewAdapter(this);
		this.gamesListView = new ListView(this);
		this.friendsListView = new ListView(this);
		// OnScrollListenerForListView reads the next page whenever the last row is visible,
		// including for an empty list at layout (0 + 0 >= 0). Each list therefore begins loading
		// once the pager lays it out, and a second read waits until the first has finished.
		this.gamesListView.setOnScrollListener(new OnScrollListenerForListView(this, this.gamesListView, new FriendGameListLoader(this)));
		this.gamesListView.setAdapter(this.gamesAdapter);
		this.friendsListView.setOnScrollListener(new OnScrollListenerForListView(this, this.friendsListView, new FriendsProfileScrollListener(this)));
		this.friendsListView.setAdapter(this.friendsAdapter);
		this.viewPager = (ViewPager) findViewById(Resource.R("R.id.hub_viewpager_profile"));
		this.viewPager.setAdapter(new ViewListPagerAdapter(this.gamesListView, this.friendsListView));

		// The profile request is the last step, made only after every view, adapter and listener
		// it could touch is in place.
		new AsyncFriendProfile(this, new FriendProfileCallbackEx(this)).request(CSHubInternal.getInstance().getCurrentUser(), this.user.uid, 0, 0);
	}

	@Override
	protected void onDestroy() {
		this.gamesAdapter.destroy();
		this.friendsAdapter.destroy();
		super.onDestroy();
	}
}
