/*
 * Finds friends through Facebook. A ViewChanger flips between a sign-in page and a friend-list
 * page, the latter a ViewPager over two code-built lists. After clickLogin, FriendsRequestListener
 * runs a query for the Facebook friend list and sends their uids to the hub search. Each row
 * action on the first list posts a spinner-state Runnable to the UI thread. It then sends a friend
 * request, or a cancel, accept or deny action, to the hub, with a callback that gets the same
 * adapter, row index and list. Row buttons carry their row index as the view tag.
 */
package com.daldavel.hub.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import com.daldavel.hub.api.CSHubType;
import com.daldavel.hub.api.async.AsyncFriendRequest;
import com.daldavel.hub.api.async.AsyncFriendRequestAction;
import com.daldavel.hub.api.async.AsyncFriendSearch;
import com.daldavel.hub.api.resource.CurrentUser;
import com.daldavel.hub.api.resource.Resource;
import com.daldavel.hub.api.ui.ViewChanger;
import com.daldavel.hub.facebook.DialogError;
import com.daldavel.hub.facebook.Facebook;
import com.daldavel.hub.facebook.FacebookError;
import com.daldavel.hub.internal.CSHubInternal;
import com.daldavel.hub.rosemary.RosemaryType;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Finds friends through Facebook: after the Facebook sign-in, the Facebook friends who use the hub
 * (request / cancel / accept / deny) and the others (invite), on two pages.
 */
public class ActivitySearchFriendsFacebook extends Activity {
	/**
	 * The ordinals index the flipper's children, so LOGIN must stay child 0 and FRIEND_LIST child
	 * 1 in the layout.
	 */
	enum ViewMode {
		LOGIN, FRIEND_LIST
	}

	Activity hostActivity = this;
	FriendRequestListAdapter requestAdapter, inviteAdapter;
	PagerAdapter friendListAdapter;
	ListView requestListView, inviteListView;
	ViewPager guideView;
	private ViewChanger modeFlipper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setTheme(Resource.R("R.style.HubTheme"));
		super.onCreate(savedInstanceState);
		setContentView(Resource.R("R.layout.hub_activity_search_friends_facebook"));
		this.modeFlipper = (ViewChanger) findViewById(Resource.R("R.id.hub_fb_friendtype_flipper"));
		this.requestListView = new ListView(this);
		this.inviteListView = new ListView(this);
		this.requestListView.setOnItemClickListener(new FacebookFriendsItemClickListener(this));
		this.inviteListView.setOnItemClickListener(new NoOpFacebookItemClickListener(this));
		this.friendListAdapter = new ViewListPagerAdapter(this.requestListView, this.inviteListView);
		this.guideView = (ViewPager) findViewById(Resource.R("R.id.hub_fb_viewpager_friends"));
		this.guideView.setAdapter(this.friendListAdapter);
		// The screen always opens on the sign-in page.
		setViewMode(ViewMode.LOGIN);
	}

	void setViewMode(ViewMode mode) {
		this.modeFlipper.setDisplayedChild(mode.ordinal());
		if (mode == ViewMode.FRIEND_LIST) {
			// Switching to the friend list also posts the pager guide to the UI thread.
			runOnUiThread(new ShowViewPagerGuideRunnable(this));
		}
	}

	public void clickLogin(View view) {
		Facebook facebook = new Facebook();
		// No permissions are requested (empty array), and the listener keeps this same Facebook
		// object, so its friend query uses the instance that was authorized.
		facebook.authorize(this, new String[0], new FriendsRequestListener(this, facebook));
	}

	public void clickRequestToYou(View view) {
		// The clicked button's tag must be an Integer row index, or the cast fails.
		int index = (Integer) view.getTag();
		runOnUiThread(new ShowSpinnerStateTask(this, this.requestAdapter, index, this.requestListView));
		// The row's uid is sent as a friend request marked as coming from Facebook.
		new AsyncFriendRequest(this, new FacebookFriendRequestCallback(this, this.requestAdapter, index, this.requestListView))
			.request(CSHubInternal.getInstance().getCurrentUser(), this.requestAdapter.getItem(index).uid, RosemaryType.RequestFrom.Facebook);
	}

	public void clickCancelToYou(View view) {
		int index = (Integer) view.getTag();
		runOnUiThread(new ShowSpinnerStateRetryTask(this, this.requestAdapter, index, this.requestListView));
		new AsyncFriendRequestAction(this, new FriendRequestActionListener(this, this.requestAdapter, index, this.requestListView))
			.request(CSHubInternal.getInstance().getCurrentUser(), this.requestAdapter.getItem(index).uid, CSHubType.HubFriendRequestActionType.HubFriendRequestActionType_Cancel);
	}

	public void clickAcceptToYou(View view) {
		int index = (Integer) view.getTag();
		runOnUiThread(new SetSpinnerStateTask(this, this.requestAdapter, index, this.requestListView));
		new AsyncFriendRequestAction(this, new FacebookFriendRequestActionListener(this, this.requestAdapter, index, this.requestListView))
			.request(CSHubInternal.getInstance().getCurrentUser(), this.requestAdapter.getItem(index).uid, CSHubType.HubFriendRequestActionType.HubFriendRequestActionType_Accept);
	}

	public void clickDenyToYou(View view) {
		int index = (Integer) view.getTag();
		runOnUiThread(new SpinnerStateSetter(this, this.requestAdapter, index, this.requestListView));
		new AsyncFriendRequestAction(this, new FacebookFriendRequestActionAsyncListener(this, this.requestAdapter, index, this.requestListView))
			.request(CSHubInternal.getInstance().getCurrentUser(), this.requestAdapter.getItem(index).uid, CSHubType.HubFriendRequestActionType.HubFriendRequestActionType_Deny);
	}

	public void clickInviteToYou(View view) {
	}

	@Override
	protected void onDestroy() {
		// Adapter clearing is posted through runOnUiThread before the activity's own teardown.
		runOnUiThread(new ClearFacebookAdaptersTask(this));
		super.onDestroy();
	}

	/**
	 * After the Facebook sign-in: reads the Facebook friends and asks the hub which of them are members.
	 */
	static final class FriendsRequestListener implements Facebook.DialogListener {
		final ActivitySearchFriendsFacebook activity;
		private final Facebook facebook;

		FriendsRequestListener(ActivitySearchFriendsFacebook activity, Facebook facebook) {
			this.activity = activity;
			this.facebook = facebook;
		}

		/**
		 * The query runs synchronously inside this callback, and the uids are then joined with
		 * "|". For friends 11, 22 and 33 the result is "11|22|33", and an empty array gives "". A
		 * JSON parse failure falls into the empty catch, so no hub search is sent.
		 */
		public void onComplete(Bundle values) {
			Bundle query = new Bundle();
			query.putString("method", "fql.query");
			query.putString("query", "SELECT uid, name, pic_square FROM user WHERE uid IN (SELECT uid2 FROM friend WHERE uid1 = me())");
			String response = facebook.request(query);
			try {
				JSONArray friends = new JSONArray(response);
				StringBuilder uids = new StringBuilder();
				for (int i = 0; i < friends.length(); i++) {
					uids.append(i == 0 ? "" : "|").append(friends.getJSONObject(i).getString("uid"));
				}
				CurrentUser currentUser = CSHubInternal.getInstance().getCurrentUser();
				// The matcher receives both the parsed friend array and the raw response text.
				new AsyncFriendSearch(activity, new FriendSearchMatcher(this, friends, response))
					.request(currentUser, uids.toString(), RosemaryType.RequestFrom.Facebook);
			} catch (JSONException e) {
			}
		}

		/**
		 * These three callbacks do nothing, so after an error or cancel the screen stays on the
		 * sign-in page.
		 */
		public void onFacebookError(FacebookError e) {
		}

		public void onError(DialogError e) {
		}

		public void onCancel() {
		}
	}
}
