/*
 * Runs the friends screen, which has a friends tab and a requests tab switched by a radio group.
 * Each list is made exactly as tall as its rows, computed from the static itemHeight, so the lists
 * sit inside a larger layout without scrolling on their own. onCreate binds the views and
 * adapters, onStart loads the lists when a user is logged in, and onResume posts either
 * ShowFriendsView or RefreshFriendListsView. The static refresh helpers take the activity as an
 * argument and work on its fields. Row button handlers read the row index from the view tag, post
 * a UI update first, and then run the server call on a new thread.
 */
package com.daldavel.hub.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.daldavel.hub.api.resource.CurrentUser;
import com.daldavel.hub.api.resource.Resource;
import com.daldavel.hub.api.ui.Dashboard;
import com.daldavel.hub.api.ui.ViewChanger;
import com.daldavel.hub.internal.CSHubInternal;
import com.daldavel.hub.util.Util;

public class ActivityFriends
  extends HubActivity
{
  TextView navigationTitle;
  private TextView gameNameStatus;
  ViewChanger friendTypeFlipper;
  ViewChanger gameFriendsFlipper;
  ViewChanger otherFriendsFlipper;
  ViewChanger requestToMeEmptyFlipper;
  ViewChanger requestToYouEmptyFlipper;
  ImageButton searchFriendsButton;
  RadioGroup friendTypeGroup;
  public static int numOfLoad = 3;
  ListView gameFriendsListView;
  ListView otherFriendsListView;
  ListView requestToMeListView;
  ListView requestToYouListView;
  public FriendListViewAdapter hub_lv_friend_game_adapter;
  public FriendListViewAdapter hub_lv_friend_other_adapter;
  public FriendRequestListViewAdapter hub_lv_friend_request_to_me_adapter;
  public FriendRequestListViewAdapter hub_lv_friend_request_to_you_adapter;
  boolean refreshPending = false;
  /**
   * The default of 76 is replaced in onCreate by 52dp plus 3 px. On a 2.0-density screen that is
   * 104 + 3 = 107 px. Because the field is static, all instances share the last computed value.
   */
  static int itemHeight = 76;
  /**
   * Read and set by onResume: the first resume selects the first tab, and later resumes keep
   * whatever tab is checked. Being static, the flag outlives a single instance of this activity.
   */
  public static boolean isInitInUserLoggin = false;

  // Sizes the friend lists to their item count and picks the "more" view for each.
  static void refreshListViewForFriendsTab(ActivityFriends friends) {
    // Heights are reset to 0 before summing; without the reset, each call would add onto the
    // previous height and the lists would keep growing.
    friends.gameFriendsListView.getLayoutParams().height = 0;
    friends.otherFriendsListView.getLayoutParams().height = 0;
    CurrentUser currentUser = CSHubInternal.getInstance().getCurrentUser();
    int game_friends_count = currentUser.getFriendsManager().game_friends_count;
    int other_friends_count = currentUser.getFriendsManager().other_friends_count;
    CSHubInternal.log("mj", "refreshListViewForFriendsTab : " + game_friends_count + "/" + other_friends_count);
    CSHubInternal.log("mj", "hub_lv_friend_game_adapter.getCount() : " + friends.hub_lv_friend_game_adapter.getCount());
    CSHubInternal.log("mj", "hub_lv_friend_other_adapter.getCount() : " + friends.hub_lv_friend_other_adapter.getCount());
    // Adds one itemHeight per adapter row, so the height is count × itemHeight. For example, 3
    // rows at 107 px gives 321 px. Both adapters get setMaxCount(3) in onCreate.
    for (int i = 0; i < friends.hub_lv_friend_game_adapter.getCount(); i++) {
      friends.gameFriendsListView.getLayoutParams().height += itemHeight;
    }
    for (int i = 0; i < friends.hub_lv_friend_other_adapter.getCount(); i++) {
      friends.otherFriendsListView.getLayoutParams().height += itemHeight;
    }
    friends.hub_lv_friend_game_adapter.notifyDataSetChanged();
    friends.hub_lv_friend_other_adapter.notifyDataSetChanged();
    // The flipper child is chosen from the friends manager's totals, not the adapter counts: 0
    // friends picks child 0, 1 to 3 picks child 1, and more than 3 picks child 2. For example, 5
    // game friends shows child 2, which clickMoreFriendGame is wired to open the full list from.
    if (game_friends_count == 0) {
      friends.gameFriendsFlipper.setDisplayedChild(0);
    } else if (game_friends_count <= 3) {
      friends.gameFriendsFlipper.setDisplayedChild(1);
    } else {
      friends.gameFriendsFlipper.setDisplayedChild(2);
    }
    if (other_friends_count == 0) {
      friends.otherFriendsFlipper.setDisplayedChild(0);
    } else if (other_friends_count <= 3) {
      friends.otherFriendsFlipper.setDisplayedChild(1);
    } else {
      friends.otherFriendsFlipper.setDisplayedChild(2);
    }
  }

  // Sizes the request lists to their item count and shows the empty view when a list has none.
  static void refreshListViewForRequestTab(ActivityFriends friends) {
    // Same reset-then-sum sizing as the friends tab, applied to the two request lists.
    friends.requestToMeListView.getLayoutParams().height = 0;
    friends.requestToYouListView.getLayoutParams().height = 0;
    for (int i = 0; i < friends.hub_lv_friend_request_to_me_adapter.getCount(); i++) {
      friends.requestToMeListView.getLayoutParams().height += itemHeight;
    }
    for (int i = 0; i < friends.hub_lv_friend_request_to_you_adapter.getCount(); i++) {
      friends.requestToYouListView.getLayoutParams().height += itemHeight;
    }
    friends.hub_lv_friend_request_to_me_adapter.notifyDataSetChanged();
    friends.hub_lv_friend_request_to_you_adapter.notifyDataSetChanged();
    // Unlike the friends tab, the empty view here is chosen from the adapter's own row count: 0
    // rows shows child 0, and any rows show child 1.
    if (friends.hub_lv_friend_request_to_me_adapter.getCount() == 0) {
      friends.requestToMeEmptyFlipper.setDisplayedChild(0);
    } else {
      friends.requestToMeEmptyFlipper.setDisplayedChild(1);
    }
    if (friends.hub_lv_friend_request_to_you_adapter.getCount() == 0) {
      friends.requestToYouEmptyFlipper.setDisplayedChild(0);
    } else {
      friends.requestToYouEmptyFlipper.setDisplayedChild(1);
    }
  }

  /**
   * Posts a loading dialog task to the UI thread, then asks the friends manager for the request
   * list. The FriendRequestListCallback holds this activity and the user so it can fill the
   * adapters when the answer arrives.
   */
  static void loadFriendRequestList(ActivityFriends friends) {
    friends.runOnUiThread(new ShowLoadingDialogTask(friends));
    CurrentUser currentUser = CSHubInternal.getInstance().getCurrentUser();
    currentUser.getFriendsManager().getFriendRequestList(new FriendRequestListCallback(friends, currentUser));
  }
  
	/**
	 * Intentionally empty; this activity does nothing with results routed through the HubActivity
	 * hook.
	 */
	@Override
	final void handleActivityResult(int requestCode, int resultCode, Intent data) {}

  protected void onCreate(Bundle savedInstanceState) {
    // The theme must be set before super.onCreate and setContentView so the inflated views pick it
    // up.
    setTheme(Resource.R("R.style.HubTheme"));
    super.onCreate(savedInstanceState);
    setContentView(Resource.R("R.layout.hub_activity_friends"));
    DisplayMetrics metrics = getResources().getDisplayMetrics();
    // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so 52dp is converted to pixels for this screen's
    // density before 3 px are added.
    itemHeight = ((int)TypedValue.applyDimension(1, 52.0F, metrics)) + 3;
    this.gameFriendsListView = ((ListView)findViewById(Resource.R("R.id.hub_lv_friend_game")));
    this.otherFriendsListView = ((ListView)findViewById(Resource.R("R.id.hub_lv_friend_other")));
    this.requestToMeListView = ((ListView)findViewById(Resource.R("R.id.hub_lv_friend_request_to_me")));
    this.requestToYouListView = ((ListView)findViewById(Resource.R("R.id.hub_lv_friend_request_to_you")));
    this.navigationTitle = ((TextView)findViewById(Resource.R("R.id.navigationTitle")));
    this.gameNameStatus = ((TextView)findViewById(Resource.R("R.id.hub_status_bar_gamename")));
    this.friendTypeFlipper = ((ViewChanger)findViewById(Resource.R("R.id.hub_friendtype_flipper")));
    this.gameFriendsFlipper = ((ViewChanger)findViewById(Resource.R("R.id.vf_more_friend_game")));
    this.otherFriendsFlipper = ((ViewChanger)findViewById(Resource.R("R.id.vf_more_friend_other")));
    this.requestToMeEmptyFlipper = ((ViewChanger)findViewById(Resource.R("R.id.vf_friend_request_to_me_no_list")));
    this.requestToYouEmptyFlipper = ((ViewChanger)findViewById(Resource.R("R.id.vf_friend_request_to_you_no_list")));
    this.searchFriendsButton = ((ImageButton)findViewById(Resource.R("R.id.hub_btn_search_friends")));
    this.friendTypeGroup = ((RadioGroup)findViewById(Resource.R("R.id.segment_friendtype")));
    // The first tab is checked before the listener is attached, so this initial selection does not
    // fire FriendsTabCheckedListener.
    this.friendTypeGroup.check(Resource.R("R.id.hub_friend_1"));
    this.friendTypeGroup.setOnCheckedChangeListener(new FriendsTabCheckedListener(this));
    // The status bar starts out with the placeholder string filled into the format string.
    this.gameNameStatus.setText(getString(Resource.R("R.string.HUB_FRIENDS_STATUS_BAR_1"), new Object[] { getString(Resource.R("R.string.HUB_FRIENDS_STATUS_BAR_1_FOR_NULL")) }));
    this.hub_lv_friend_game_adapter = new FriendListViewAdapter(this);
    this.hub_lv_friend_other_adapter = new FriendListViewAdapter(this);
    this.hub_lv_friend_game_adapter.setMaxCount(3);
    this.hub_lv_friend_other_adapter.setMaxCount(3);
    // The incoming-request adapter uses the deny/accept cell state, and the outgoing one uses the
    // cancel state; each has its own cell layout.
    this.hub_lv_friend_request_to_me_adapter = new FriendRequestListViewAdapter(this, FriendRequestListViewAdapter.STATE_DENY_ACCEPT, Resource.R("R.layout.hub_item_friend_request_to_me_cell"));
    this.hub_lv_friend_request_to_you_adapter = new FriendRequestListViewAdapter(this, FriendRequestListViewAdapter.STATE_CANCEL, Resource.R("R.layout.hub_item_friend_request_to_you_cell"));
    this.gameFriendsListView.setAdapter(this.hub_lv_friend_game_adapter);
    this.otherFriendsListView.setAdapter(this.hub_lv_friend_other_adapter);
    this.requestToMeListView.setAdapter(this.hub_lv_friend_request_to_me_adapter);
    this.requestToYouListView.setAdapter(this.hub_lv_friend_request_to_you_adapter);

    this.gameFriendsListView.setOnItemClickListener(new GameFriendItemClickListener(this));
    this.otherFriendsListView.setOnItemClickListener(new OtherFriendItemClickListener(this));
    this.requestToMeListView.setOnItemClickListener(new RequestToMeItemClickListener(this));
    this.requestToYouListView.setOnItemClickListener(new RequestToYouItemClickListener(this));    
  }
  
  protected void onActivityResult(int aRequestCode, int aResultCode, Intent anIntent)
  {
    super.onActivityResult(aRequestCode, aResultCode, anIntent);
  }
  
  /**
   * When the activity is reused for a new intent, all four adapters are refilled from the friends
   * manager's current lists.
   */
  protected void onNewIntent(Intent anIntent) {
    super.onNewIntent(anIntent);
    CurrentUser currentUser = CSHubInternal.getInstance().getCurrentUser();
    this.hub_lv_friend_game_adapter.set(currentUser.getFriendsManager().getFriendsOfGame());    
    this.hub_lv_friend_other_adapter.set(currentUser.getFriendsManager().getFriendsOfOther());
    this.hub_lv_friend_request_to_me_adapter.set(currentUser.getFriendsManager().getFriendsOfRequestToMe());
    this.hub_lv_friend_request_to_you_adapter.set(currentUser.getFriendsManager().getFriendsOfRequestToYou());
  }
  
  @Override
  protected void onResume() {
    super.onResume();
    // Only the first resume after the flag is cleared forces the first tab.
    if (!isInitInUserLoggin) {
      this.friendTypeGroup.check(Resource.R("R.id.hub_friend_1"));
    }
    isInitInUserLoggin = true;
    CSHubInternal.log("mj", "onResume Radio id is " + this.friendTypeGroup.getCheckedRadioButtonId());
    // onResume runs on the UI thread, so runOnUiThread executes the task at once. The second test
    // repeats the first, so exactly one of the two tasks runs.
    if (!CSHubInternal.getInstance().isUserLoggedIn()) {
      runOnUiThread(new ShowFriendsView(this));
    } else if (CSHubInternal.getInstance().isUserLoggedIn()) {
      runOnUiThread(new RefreshFriendListsView(this));
    }
  }
  
  protected void onStart() {
    super.onStart();
    // The load runs only for a logged-in user, and it runs before onResume's refresh.
    if (CSHubInternal.getInstance().isUserLoggedIn()) {
      runOnUiThread(new LoadFriendListsTask(this));
    }
  }
  
  protected void onDestroy() {
    // Teardown order matters: listeners and adapters are detached from their views before the
    // adapters are destroyed, so no list queries a destroyed adapter. The decor view is recycled
    // just before super.onDestroy.
    this.navigationTitle = null;
    this.friendTypeFlipper = null;
    this.gameFriendsFlipper = null;
    this.otherFriendsFlipper = null;
    this.requestToMeEmptyFlipper = null;
    this.requestToYouEmptyFlipper = null;
    this.searchFriendsButton = null;
    this.friendTypeGroup.setOnCheckedChangeListener(null);
    this.friendTypeGroup = null;
    this.gameFriendsListView.setOnItemClickListener(null);
    this.otherFriendsListView.setOnItemClickListener(null);
    this.requestToMeListView.setOnItemClickListener(null);
    this.requestToYouListView.setOnItemClickListener(null);
    this.gameFriendsListView.setAdapter(null);
    this.otherFriendsListView.setAdapter(null);
    this.requestToMeListView.setAdapter(null);
    this.requestToYouListView.setAdapter(null);
    this.gameFriendsListView = null;
    this.otherFriendsListView = null;
    this.requestToMeListView = null;
    this.requestToYouListView = null;
    this.hub_lv_friend_game_adapter.destroy();
    this.hub_lv_friend_other_adapter.destroy();
    this.hub_lv_friend_request_to_me_adapter.destroy();
    this.hub_lv_friend_request_to_you_adapter.destroy();
    this.hub_lv_friend_game_adapter = null;
    this.hub_lv_friend_other_adapter = null;
    this.hub_lv_friend_request_to_me_adapter = null;
    this.hub_lv_friend_request_to_you_adapter = null;
    Util.recursiveRecycle(getWindow().getDecorView());
    super.onDestroy();
  }
  
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    CSHubInternal.log("mj", "ActivityFriends keyCode : " + keyCode);
    // Back goes through onBackPressed, and search opens the search page from the main activity.
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      onBackPressed();
    }
    else if (keyCode == KeyEvent.KEYCODE_SEARCH) {
      Dashboard.startSearchFriendsPage(CSHubInternal.getInstance().getMainActivity());
    }
    
    // Returning true for back and search consumes them, so the default handling never runs for
    // those keys; all other keys fall through to super.
    return (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_SEARCH) || super.onKeyDown(keyCode, event);
  }
  
  /**
   * Hides the soft keyboard, then closes the whole hub instead of finishing only this activity.
   * This requires that the grandparent activity is a TabController; otherwise the cast throws.
   */
  public void onBackPressed() {
    ((InputMethodManager)getSystemService("input_method")).hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
    ((TabController)getParent().getParent()).closeHub();
  }
  
  protected void onStop() {
    super.onStop();
    // Logs which tab is checked when the activity stops, to compare with the value logged in
    // onResume.
    CSHubInternal.log("mj", "onStop Radio id is " + this.friendTypeGroup.getCheckedRadioButtonId());
  }

  public void close(View view)
  {
    Dashboard.close();
  }
  
  public void clickFindFriends(View view) {
    Dashboard.startSearchFriendsPage(CSHubInternal.getInstance().getMainActivity());
  }

  public void clickMoreFriendGame(View view) {
    // The intent is launched through the parent activity rather than this one.
    Intent gameFriendsIntent = new Intent(this, ActivityFriendsGameOfMine.class);
    getParent().startActivity(gameFriendsIntent);
  }
  
  public void clickMoreFriendOther(View view)
  {
    Intent otherFriendsIntent = new Intent(this, ActivityFriendsOtherOfMine.class);
    getParent().startActivity(otherFriendsIntent);
  }
  
  public void clickAcceptToYou(View view) {}
  
  public void clickDenyToYou(View view) {}
  
  public void clickInviteToYou(View view) {}
  
  public void clickRequestToMe(View view)
  {
    // The row stores its index as an Integer tag; a tag of another type throws here. The spinner
    // update runs immediately because clicks arrive on the UI thread, and only then does the
    // accept call start on its own thread.
    final Integer index = (Integer)view.getTag();
    
    CurrentUser currentUser = CSHubInternal.getInstance().getCurrentUser();
    runOnUiThread(new FriendRequestToMeSpinnerUpdate(this, index));
    new Thread(new FriendRequestAcceptTask(this, index, currentUser)).start();
  }
  
  public void clickDenyToMe(View view)
  {
    // Same flow for denying an incoming request: reset the row's spinner state, then deny in the
    // background.
    final Integer index = (Integer)view.getTag();
    
    CurrentUser currentUser = CSHubInternal.getInstance().getCurrentUser();
    runOnUiThread(new FriendRequestSpinnerReset(this, index));
    new Thread(new DenyFriendRequestRunnable(this, index, currentUser)).start();
  }
  
  public void clickAcceptToMe(View view)
  {
    // Same flow for accepting an incoming request, using SpinnerStateUpdater for the row.
    final Integer index = (Integer)view.getTag();
    
    CurrentUser currentUser = CSHubInternal.getInstance().getCurrentUser();
    runOnUiThread(new SpinnerStateUpdater(this, index));
    new Thread(new AcceptFriendRequestRunnable(this, index, currentUser)).start();
  }
  
  public void clickRequestToYou(View view) {
    // Same flow for sending a request to the row's user, with the network work off the UI thread.
    final Integer index = (Integer)view.getTag();
    
    CurrentUser currentUser = CSHubInternal.getInstance().getCurrentUser();
    runOnUiThread(new SpinnerStateRunnable(this, index));
    new Thread(new FriendRequestSendRunnable(this, index, currentUser)).start();
  }
  
  public void clickCancelToYou(View view) {
    // Same flow for cancelling an outgoing request.
    final Integer index = (Integer)view.getTag();
    
    CurrentUser currentUser = CSHubInternal.getInstance().getCurrentUser();
    runOnUiThread(new SpinnerStateRunnable2(this, index));
    new Thread(new CancelToYouTask(this, index, currentUser)).start();
  }
  
  public void clickCancelToMe(View view) {
    // Same flow for cancelling via FriendRequestCancelTask, with CancelSpinnerUpdate shown first.
    final Integer index = (Integer)view.getTag();
    
    CurrentUser currentUser = CSHubInternal.getInstance().getCurrentUser();
    runOnUiThread(new CancelSpinnerUpdate(this, index));
    new Thread(new FriendRequestCancelTask(this, index, currentUser)).start();
  }
}
