/*
 * Shows the signed-in user's own profile inside a parent activity: a title, nickname, comment and
 * public avatar, plus a three-page ViewPager with an info page, a games list and a friends list.
 * onCreate reads the current user, fills the header views, builds both ListViews in code, and
 * wires each to its adapter, a dynamic-loading scroll listener and an item click listener. The
 * inner pager adapter hands those same list instances to the pager as pages 1 and 2. Dialogs and
 * follow-up activities use getParent(), and back closes the whole hub through the grandparent
 * TabController. onResume refreshes header text and avatar and schedules an animation start one
 * second later; onPause schedules the matching stop.
 */
package com.daldavel.hub.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.daldavel.hub.api.async.AsyncFriendProfile;
import com.daldavel.hub.api.async.AsyncLogout;
import com.daldavel.hub.api.resource.CurrentUser;
import com.daldavel.hub.api.resource.Resource;
import com.daldavel.hub.api.ui.ViewChanger;
import com.daldavel.hub.api.ui.ViewPagerGuide;
import com.daldavel.hub.api.ui.dynimicloading.OnScrollListenerForListView;
import com.daldavel.hub.internal.CSHubInternal;
import com.daldavel.hub.util.Util;

public class ActivityMyInfoEx extends HubActivity {
	/**
	 * Request codes grouped by avatar kind: public avatar flows use 1 to 4, private avatar flows
	 * use 5 to 7.
	 */
	public static final int CODE_PUBLIC_AVATAR_PICK_FROM_GAME_CHARACTER = 1;
	public static final int CODE_PUBLIC_AVATAR_PICK_FROM_CAMERA = 2;
	public static final int CODE_PUBLIC_AVATAR_PICK_FROM_ALBUM = 3;
	public static final int CODE_PUBLIC_AVATAR_CROP_FROM_CAMERA = 4;

	public static final int CODE_PRIVATE_AVATAR_PICK_FROM_CAMERA = 5;
	public static final int CODE_PRIVATE_AVATAR_PICK_FROM_ALBUM = 6;
	public static final int CODE_PRIVATE_AVATAR_CROP_FROM_CAMERA = 7;

	/**
	 * Static, so it is shared by every instance; onCreate overwrites the initial 76 with a
	 * density-scaled value.
	 */
	private static int cellHeight = 76;

	TextView titleView;

	ImageView publicAvatarView;

	private TextView usernameView;

	@SuppressWarnings("unused")
	private ViewPager viewPager;
	private MyInfoPagerAdapter pagerAdapter;
	private TextView commentView;

	ListView gamesListView, friendsListView;
	ProfileGamesListViewAdapter gamesAdapter;
	ProfileFriendsListViewAdapter friendsAdapter;

	private OnScrollListenerForListView gamesScrollListener,
			friendsScrollListener;

	ViewChanger moreGamesChanger;
	ViewChanger moreFriendsChanger;

	int pageLimit = 10;

	ViewPagerGuide pagerGuide;

	@Override
	final void handleActivityResult(int requestCode, int resultCode, Intent data) {
	}

	/**
	 * Set only after doLogout has been started, so repeated taps start one logout; nothing in this
	 * class clears it again.
	 */
	private boolean loggingOut = false;

	public void clickBtnLogout(View view) {
		if (loggingOut == false) {
			doLogout();
			loggingOut = true;
		}
	}

	public void clickEditComment(View v) {
		// The parent activity is the context, since this activity runs embedded inside it.
		Intent intent = new Intent(getParent(), ActivityAccountEditComment.class);
		startActivity(intent);
	}

	public void clickEditInfo(View v) {
		Intent intent = new Intent(this, ActivityMyInfoEdit.class);
		startActivity(intent);
	}

	public void clickGotoClub(View v) {
		final String items[] = {
			getString(Resource.R("R.string.HUB_OPEN_AT_BROWSER"))
		};

		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				android.R.layout.select_dialog_item, items);
		// setSingleChoiceItems with -1 shows the one-entry list with no entry preselected; the
		// club listener acts on the tap.
		AlertDialog.Builder dialog = new AlertDialog.Builder(getParent());
		dialog.setSingleChoiceItems(adapter, -1,
				new ClubPageDialogListener(this));
		dialog.create().show();

	}

	public void clickGotoWall(View v) {
		final String items[] = {
			getString(Resource.R("R.string.HUB_OPEN_AT_BROWSER"))
		};

		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				android.R.layout.select_dialog_item, items);
		AlertDialog.Builder dialog = new AlertDialog.Builder(getParent());
		dialog.setSingleChoiceItems(adapter, -1,
				new LoginPageDialogListener(this));
		dialog.create().show();

	}

	public void clickMoreFriends(View v) {
		CurrentUser user = CSHubInternal.getInstance().getCurrentUser();
		Intent intent = new Intent(getParent(),
				ActivityFriendsInfoProfileMoreFriends.class);
		// The current user goes in the "user" extra, and the activity is started through the
		// parent rather than this embedded activity.
		intent.putExtra("user", user);
		getParent().startActivity(intent);
	}

	public void clickMoreGames(View v) {
		CurrentUser user = CSHubInternal.getInstance().getCurrentUser();
		Intent intent = new Intent(getParent(),
				ActivityFriendsInfoProfileMoreGames.class);
		intent.putExtra("user", user);
		getParent().startActivity(intent);
	}

	public void doLogout() {
		// The progress dialog is queued on the UI thread first, so it is showing while AsyncLogout
		// runs; the callback gets this activity twice, in both of its parameters.
		runOnUiThread(new ShowProgressDialogRunnable(this));
		new AsyncLogout(this, new MyInfoExLogoutCallback(this, this)).request();
	}

	// Grey, top-aligned label with dip-based padding and text size
	TextView createMessageView(Context context, String text) {
		// All three sizes are dip values converted to pixels for the current density; the text
		// size is then applied in raw pixels so it is not scaled a second time.
		int topPadding = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 30, getResources()
						.getDisplayMetrics());
		int sidePadding = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 20, getResources()
						.getDisplayMetrics());
		int textSize = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 10, getResources()
						.getDisplayMetrics());

		TextView view = new TextView(context);
		view.setText(text);
		view.setTextColor(ColorStateList.valueOf(-7763575));
		view.setGravity(Gravity.TOP);
		view.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		view.setPadding(sidePadding, topPadding, sidePadding, 0);
		return view;
	}

	/**
	 * Shared look for both profile lists: fill the parent, 30dip of top space, no divider,
	 * transparent cache hint and selector, and not focusable.
	 */
	private void configureListView(ListView lv) {
		// 상단 리스트 여백
		int pixel = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 30, getResources()
						.getDisplayMetrics());

		ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		lv.setLayoutParams(lp);
		lv.setPadding(0, pixel, 0, 0);
		lv.setDivider(null);
		lv.setCacheColorHint(Color.TRANSPARENT);
		lv.setDrawSelectorOnTop(false);
		lv.setSelector(android.R.color.transparent);
		lv.setFocusable(false);
	}

	@Override
	public void onBackPressed() {
		// Requires the grandparent activity to be a TabController, otherwise the cast throws
		// ClassCastException.
		TabController b2 = (TabController) getParent().getParent();
		b2.closeHub();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		// The theme is set before super.onCreate and setContentView so the inflated layout uses
		// it.
		setTheme(Resource.R("R.style.HubTheme"));

		super.onCreate(savedInstanceState);

		// initialize
		setContentView(Resource.R("R.layout.hub_activity_my_info_ex"));

		// Cell height is 52dip in pixels plus 3; at density 2.0, 52dip is 104 px, so cellHeight
		// becomes 107.
		cellHeight = ((int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 52, getResources()
						.getDisplayMetrics()) + 3);
		CSHubInternal.log("mj", "cell height is :" + cellHeight);

		// The current user must exist here, since its nickname and comment are read without a null
		// check.
		CurrentUser user = CSHubInternal.getInstance().getCurrentUser();

		titleView = (TextView) findViewById(Resource
				.R("R.id.navigationTitle"));
		titleView.setText(user.nickname);

		publicAvatarView = (ImageView) findViewById(Resource.R("R.id.iv_public"));

		usernameView = (TextView) findViewById(Resource.R("R.id.hub_username"));
		commentView = (TextView) findViewById(Resource.R("R.id.hub_comment"));

		usernameView.setText(user.nickname);
		commentView.setText(user.comment);

		// The avatar is loaded on a background thread so onCreate does not block on it.
		new Thread(new MyInfoExAvatarRunnable(this)).start();

		publicAvatarView.setOnClickListener(new PublicAvatarClickListener(this));

		viewPager = (ViewPager) findViewById(Resource.R("R.id.hub_viewpager_myinfo"));
		findViewById(Resource.R("R.id.hub_pagertitlestrip_myinfo"));

		pagerAdapter = new MyInfoPagerAdapter();
		viewPager.setAdapter(pagerAdapter);

		// The lists are built in code and kept in fields, because the pager adapter returns these
		// exact instances as its games and friends pages.
		gamesListView = new ListView(this);
		friendsListView = new ListView(this);

		configureListView(gamesListView);
		configureListView(friendsListView);

		moreGamesChanger = (ViewChanger) findViewById(Resource
				.R("R.id.vf_more_games"));
		moreFriendsChanger = (ViewChanger) findViewById(Resource
				.R("R.id.vf_more_friends"));

		gamesAdapter = new ProfileGamesListViewAdapter(this);
		friendsAdapter = new ProfileFriendsListViewAdapter(this);

		// 스크롤 리스너

		gamesScrollListener = new OnScrollListenerForListView(this,
				gamesListView, new GameListHolder(this));
		// Each list gets a scroll listener that wraps the list together with a holder object for
		// dynamic loading, and then its adapter.
		gamesListView.setOnScrollListener(gamesScrollListener);
		gamesListView.setAdapter(gamesAdapter);

		friendsScrollListener = new OnScrollListenerForListView(this,
				friendsListView, new MyInfoScrollListener(this));
		friendsListView.setOnScrollListener(friendsScrollListener);
		friendsListView.setAdapter(friendsAdapter);

		gamesListView.setOnItemClickListener(new MyInfoGameItemClickListener(this));
		friendsListView.setOnItemClickListener(new MyInfoUserItemClickListener(this));

		// The guide is attached after the pager has its adapter.
		pagerGuide = new ViewPagerGuide(this, viewPager);
	}

	@Override
	protected void onDestroy() {
		// 위젯 날려주기
		titleView = null;
		publicAvatarView = null;
		// Adapters are torn down and the view tree recycled before super.onDestroy, while the
		// window's decor view is still reachable.
		gamesAdapter.destroy();
		friendsAdapter.destroy();
		Util.recursiveRecycle(getWindow().getDecorView());

		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is routed to onBackPressed, which closes the hub.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			onBackPressed();
		}

		// Back is always reported as handled; every other key falls through to the default
		// handling.
		return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		boolean update = intent.getBooleanExtra("refresh", false);
		if (update) {
			CurrentUser user = CSHubInternal.getInstance().getCurrentUser();
			String target = intent.getStringExtra("target");
		}
	}

	// on pause
	@Override
	protected void onPause() {
		super.onPause();

		// The stop is posted with a one-second delay on the main handler; onResume posts its start
		// with the same delay, so after a quick pause and resume the stop still runs before the
		// start.
		CSHubInternal.getInstance().getMainHandler()
				.postDelayed(new StopAnimationRunnable(this), 1000);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Views are null-checked because onDestroy clears some view fields and this may run on a
		// partly torn-down activity.
		if (CSHubInternal.getInstance().isUserLoggedIn() == true) {
			CurrentUser user = CSHubInternal.getInstance().getCurrentUser();
			if (usernameView != null) {
				usernameView.setText(user.nickname);
			}

			if (commentView != null) {
				commentView.setText(user.comment);
			}

			// The bitmap is read here and applied through a UI-thread runnable.
			Bitmap b = user.getPubavatarBitmap();
			runOnUiThread(new MyInfoAvatarRunnable(this, b));

		} else {
			// With no logged-in user, a progress dialog runnable is queued instead of refreshing
			// the header.
			runOnUiThread(new ProgressDialogRunnable(this));
		}

		CSHubInternal.getInstance().getMainHandler()
				.postDelayed(new StartAnimationRunnable(this), 1000);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onStart() {
		super.onStart();

		// Only logs whether the user is logged in and the "isUILogin" extra is true; the extra
		// defaults to false.
		if ((CSHubInternal.getInstance().isUserLoggedIn() == true)
				&& (getIntent().getBooleanExtra("isUILogin", false))) {
			CSHubInternal.log("mj", "isUILogin true");
		} else {
			CSHubInternal.log("mj", "isUILogin false");
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	public void refreshProfile() {
		AsyncFriendProfile p = new AsyncFriendProfile(this,
				new MyInfoProfileCallback(this));
		CurrentUser user = CSHubInternal.getInstance().getCurrentUser();
		// Requests the profile for the current user by passing the user object and its own uid.
		p.request(user, user.uid, 3, 3);
	}

	/**
	 * Serves a fixed set of three pages, with index 0 for info, 1 for games and 2 for friends.
	 */
	private final class MyInfoPagerAdapter extends PagerAdapter {
		private int pageCount = 3;
		private int infoTabIndex = 0;
		private int gamesTabIndex = 1;
		private int friendsTabIndex = 2;
		private ActivityMyInfoEx owner;

		@Override
		public final void destroyItem(ViewGroup container, int position,
				Object object) {
			((ViewPager) container).removeView((View) object);
		}

		@Override
		public final int getCount() {
			return pageCount;
		}

		@Override
		public final int getItemPosition(Object object) {
			// POSITION_NONE makes the pager drop and rebuild every page whenever
			// notifyDataSetChanged is called.
			return POSITION_NONE;
		}

		@Override
		public final CharSequence getPageTitle(int position) {
			if (position == infoTabIndex) {
				return owner.getString(Resource
						.R("R.string.HUB_MYINFO_STATUS_BAR_1"));
			} else if (position == gamesTabIndex) {
				return owner.getString(Resource
						.R("R.string.HUB_MYINFO_STATUS_BAR_2"));
			} else if (position == friendsTabIndex) {
				// The friends tab title formats the current user's nickname into the string
				// resource.
				return owner.getString(
						Resource.R("R.string.HUB_MYINFO_STATUS_BAR_3"),
						CSHubInternal.getInstance().getCurrentUser().nickname);
			}

			// Any position outside 0 to 2 gets an empty title.
			return "";
		}

		@Override
		public final Object instantiateItem(ViewGroup container, int position) {

			Object result = null;
			// The info page is inflated fresh each time, while both list pages reuse one instance
			// each; destroyItem must detach a list before it is added again, or addView throws
			// because the view already has a parent.
			if (position == infoTabIndex) {
				result = View.inflate(owner, Resource
						.R("R.layout.hub_custom_view_myinfo"), null);
				int pixel = (int) TypedValue.applyDimension(
						TypedValue.COMPLEX_UNIT_DIP, 30, owner.getResources()
								.getDisplayMetrics());
				ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.MATCH_PARENT);
				((View) result).setLayoutParams(lp);
				((View) result).setPadding(0, pixel, 0, 0);
				((ViewPager) container).addView((View) result, 0);
			} else if (position == gamesTabIndex) {
				result = owner.gamesListView;

				((ViewPager) container).addView((View) result, 0);
			} else if (position == friendsTabIndex) {
				result = owner.friendsListView;

				((ViewPager) container).addView((View) result, 0);
			}

			// Stays null for any position outside 0 to 2.
			return result;
		}

		@Override
		public final boolean isViewFromObject(View arg0, Object arg1) {
			// Identity comparison works because every page object returned by instantiateItem is
			// the page view itself.
			return arg0 == arg1;
		}

		@SuppressWarnings("unused")
		public MyInfoPagerAdapter() {
			// The outer activity is captured here so page building and titles can use its
			// resources and list fields.
			owner = ActivityMyInfoEx.this;
		}
	}
}
