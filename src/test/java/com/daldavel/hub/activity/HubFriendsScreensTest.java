/*
 * Builds the Friends screens in Robolectric over the started game and seeds the active Rosemary
 * server's hub data directly. That data covers friendships, pending requests keyed "from>to",
 * games played and invites. After signing in, each test calls the screens' click handlers and
 * checks two sides: the screen through adapter contents, flipper children and toasts, and the
 * server through friends and requested. The servers come from HubCoreJobsTest's static start and
 * stop. Because many screen updates happen on other threads, checks that span both sides go
 * through waitFor.
 */
package com.daldavel.hub.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.daldavel.hub.api.CSHub;
import com.daldavel.hub.api.resource.FriendsManager;
import com.daldavel.hub.api.resource.GameItem;
import com.daldavel.hub.api.resource.Resource;
import com.daldavel.hub.api.resource.User;
import com.daldavel.hub.api.ui.Dashboard;
import com.daldavel.hub.api.ui.ViewChanger;
import com.daldavel.hub.facebook.Facebook;
import com.daldavel.hub.internal.CSHubInternal;
import com.daldavel.jump.StartedGame;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import rosemary.HubFunctions;
import rosemary.RosemaryServer;

/** The Friends tab, the request rows, a profile, find friends (hub search, Facebook, invite), against the Rosemary stand-in. */
public class HubFriendsScreensTest extends StartedGame {
	@BeforeClass
	public static void startServers() throws Exception {
		HubCoreJobsTest.startServers();
	}

	@AfterClass
	public static void stopServers() {
		HubCoreJobsTest.stopServers();
	}

	@Before
	public void loggedOut() throws Exception {
		// HubHomeTest resets isHubInit for each new game, so the hub is initialised here if that
		// left it down.
		if (!HubConstant.isHubInit) {
			HubConstant.HubInitializeJNI(game);
		}
		waitFor(() -> HubConstant.isHubInit);
		if (CSHub.isUserLoggedIn()) {
			HubConstant.HubLogout(99);
			// This class keeps no callback counts, so it waits on the login state rather than on
			// the engine log.
			waitFor(() -> !CSHub.isUserLoggedIn());
		}
		// This clears the latest toast so that a toast from an earlier test cannot satisfy a toast
		// wait here.
		ShadowToast.reset();
	}

	@After
	public void noSignIn() {
		// The Facebook sign-in data and the friend list are static, so a sign-in staged by one
		// test is undone; "[]" is an empty friend list.
		Facebook.signInData = null;
		Facebook.friendsData = "[]";
	}

	/** the Friends tab's stack: Robolectric runs no LocalActivityManager, so the tab's child is built here */
	static final class FriendsStack extends TabGroupActivity {
		/**
		 * The override starts nothing, so the tab builds no child screen of its own.
		 */
		@Override
		public void startChildActivity(String id, Intent intent) {
		}
	}

	static HubFunctions hub() {
		// Follows the active server, so seeding and checks hit the server the hub is using.
		return HubCoreJobsTest.activeServer().hub;
	}

	static RosemaryServer.User member(String name) {
		return HubCoreJobsTest.member(name);
	}

	static FriendsManager friendsOfMe() {
		return CSHubInternal.getInstance().getCurrentUser().getFriendsManager();
	}

	void login(String name) throws Exception {
		member(name);
		assertEquals(0, HubConstant.HubLogin(5, name, "pw-" + name));
		waitFor(() -> CSHub.isUserLoggedIn());
	}

	static boolean friends(RosemaryServer.User a, RosemaryServer.User b) {
		// Only the a-to-b direction of the server's friend map is checked.
		return hub().friends.containsKey(a.uid) && hub().friends.get(a.uid).contains(b.uid);
	}

	static boolean requested(RosemaryServer.User from, RosemaryServer.User to) {
		// Pending requests are keyed "from>to" by uid, the same form the tests use when they seed
		// them.
		return hub().requests.containsKey(from.uid + ">" + to.uid);
	}

	static <T extends Activity> T start(Class<T> screen, Intent intent) {
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	ActivityFriends openFriendsTab() {
		FriendsStack stack = Robolectric.buildActivity(FriendsStack.class).setup().get();
		ActivityController<ActivityFriends> controller = Robolectric.buildActivity(ActivityFriends.class);
		// The parent is set before setup, so the stack is already the parent while the screen is
		// created; later tests read started screens from it through getParent.
		shadowOf(controller.get()).setParent(stack);
		return controller.setup().get();
	}

	/** a request button of row index, as the row's adapter tags it */
	static View row(Activity a, int index) {
		View button = new View(a);
		// The click handlers read the row index from the tag of the view they are given.
		button.setTag(index);
		return button;
	}

	static String names(android.widget.BaseAdapter adapter) {
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < adapter.getCount(); i++) {
			// Each item must be a User; any other item type makes the cast throw.
			names.add(((User) adapter.getItem(i)).nickname);
		}
		return names.toString();
	}

	/** the button state a request row shows (FriendRequestListViewAdapter.STATE_*) */
	static int state(FriendRequestListViewAdapter adapter, int index, ListView list) {
		// getView with no view to recycle builds a fresh row from the adapter's current data, so
		// repeated calls within waitFor see state changes.
		ViewChanger buttons = (ViewChanger) adapter.getView(index, null, list).findViewById(Resource.R("R.id.btns_flipper"));
		return shown(buttons);
	}

	static int shown(ViewChanger changer) {
		for (int i = 0; i < changer.getChildCount(); i++) {
			// The index of the first visible child is the state; -1 means no child is visible.
			if (changer.getChildAt(i).getVisibility() == View.VISIBLE) {
				return i;
			}
		}
		return -1;
	}

	@Test
	public void friendsTabShowsGameAndOtherFriendsAndTheRequestsSegmentBothWays() throws Exception {
		RosemaryServer.User ann = member("ann8"), bob = member("bob8"), cid = member("cid8"), dot = member("dot8"), eve = member("eve8");
		// 101 is the game's index, so bob counts as a friend of this game and cid, who played
		// nothing, as another friend.
		hub().played(bob.uid, "101");
		hub().befriend(ann.uid, bob.uid);
		hub().befriend(ann.uid, cid.uid);
		hub().requests.put(dot.uid + ">" + ann.uid, "hubsearch");
		hub().requests.put(ann.uid + ">" + eve.uid, "hubsearch");
		login("ann8");
		// The friend lists are loaded before the tab opens, so its adapters are filled when it is
		// built.
		waitFor(() -> friendsOfMe().getFriendsOfGame().size() + friendsOfMe().getFriendsOfOther().size() == 2);

		ActivityFriends friends = openFriendsTab();
		assertEquals("[bob8]", names(friends.hub_lv_friend_game_adapter));
		assertEquals("[cid8]", names(friends.hub_lv_friend_other_adapter));
		// Flipper child 1 shows the friend lists; child 2, checked below, is the requests segment.
		assertEquals(1, shown(friends.friendTypeFlipper));

		// Checking the second segment switches the flipper and loads both request lists from the
		// server.
		friends.friendTypeGroup.check(Resource.R("R.id.hub_friend_2"));
		waitFor(() -> friends.hub_lv_friend_request_to_me_adapter.getCount() == 1);
		assertEquals(2, shown(friends.friendTypeFlipper));
		assertEquals("[dot8]", names(friends.hub_lv_friend_request_to_me_adapter));
		assertEquals("[eve8]", names(friends.hub_lv_friend_request_to_you_adapter));
		assertEquals(FriendRequestListViewAdapter.STATE_DENY_ACCEPT, state(friends.hub_lv_friend_request_to_me_adapter, 0, friends.requestToMeListView));
		assertEquals(FriendRequestListViewAdapter.STATE_CANCEL, state(friends.hub_lv_friend_request_to_you_adapter, 0, friends.requestToYouListView));
	}

	@Test
	public void requestRowsAcceptDenyCancelAndRequestBackAndAReloadShowsFreshStates() throws Exception {
		RosemaryServer.User ann = member("amy8"), dot = member("don8"), fay = member("fay8"), eve = member("ema8");
		hub().requests.put(dot.uid + ">" + ann.uid, "hubsearch");
		hub().requests.put(fay.uid + ">" + ann.uid, "hubsearch");
		hub().requests.put(ann.uid + ">" + eve.uid, "hubsearch");
		login("amy8");
		ActivityFriends friends = openFriendsTab();
		friends.friendTypeGroup.check(Resource.R("R.id.hub_friend_2"));
		waitFor(() -> friends.hub_lv_friend_request_to_me_adapter.getCount() == 2);
		FriendRequestListViewAdapter toMe = friends.hub_lv_friend_request_to_me_adapter, toYou = friends.hub_lv_friend_request_to_you_adapter;
		// The server's row order is not fixed, so don8's row is found by name and fay8's is the
		// other row, 1 - donRow.
		int donRow = toMe.getItem(0).nickname.equals("don8") ? 0 : 1;

		friends.clickAcceptToMe(row(friends, donRow));
		// the accept's own thread leaves the friend list to the UI thread, which tells the list of the new row
		for (long end = System.currentTimeMillis() + 30000; !friends(ann, dot); Thread.sleep(5)) {
			assertTrue("timed out", System.currentTimeMillis() < end);
		}
		// Half a second after the server has the friendship, the game list is still empty; the new
		// friend only appears during the waitFor below.
		Thread.sleep(500);
		assertEquals(0, friends.hub_lv_friend_game_adapter.getCount());
		waitFor(() -> friends(ann, dot) && state(toMe, donRow, friends.requestToMeListView) == FriendRequestListViewAdapter.STATE_ADDED);
		// The accepted friend appears in the game friends list, even though don8 was never seeded
		// as playing 101.
		assertEquals("don8", friends.hub_lv_friend_game_adapter.getItem(0).nickname);

		friends.clickDenyToMe(row(friends, 1 - donRow));
		// A denied request is removed from the server, and the row then offers Request instead of
		// Deny and Accept.
		waitFor(() -> !requested(fay, ann) && state(toMe, 1 - donRow, friends.requestToMeListView) == FriendRequestListViewAdapter.STATE_REQUEST);
		assertFalse(friends(ann, fay));
		// Request from a row addressed to me sends a new request from ann to fay; Cancel then
		// withdraws it again.
		friends.clickRequestToMe(row(friends, 1 - donRow));
		waitFor(() -> requested(ann, fay) && state(toMe, 1 - donRow, friends.requestToMeListView) == FriendRequestListViewAdapter.STATE_CANCEL);
		friends.clickCancelToMe(row(friends, 1 - donRow));
		waitFor(() -> !requested(ann, fay) && state(toMe, 1 - donRow, friends.requestToMeListView) == FriendRequestListViewAdapter.STATE_REQUEST);

		// Row 0 of the sent list is eve, the only request ann sent.
		friends.clickCancelToYou(row(friends, 0));
		waitFor(() -> !requested(ann, eve) && state(toYou, 0, friends.requestToYouListView) == FriendRequestListViewAdapter.STATE_REQUEST);
		friends.clickRequestToYou(row(friends, 0));
		waitFor(() -> requested(ann, eve) && state(toYou, 0, friends.requestToYouListView) == FriendRequestListViewAdapter.STATE_CANCEL);

		// a reload lists what is still pending, each row in its own state again
		hub().requests.put(fay.uid + ">" + ann.uid, "hubsearch");
		// Switching to the first segment and back reloads the requests: don8 is no longer pending
		// because he was accepted, and fay's re-seeded request shows Deny and Accept again.
		friends.friendTypeGroup.check(Resource.R("R.id.hub_friend_1"));
		friends.friendTypeGroup.check(Resource.R("R.id.hub_friend_2"));
		waitFor(() -> "[fay8]".equals(names(friends.hub_lv_friend_request_to_me_adapter))
				&& state(friends.hub_lv_friend_request_to_me_adapter, 0, friends.requestToMeListView) == FriendRequestListViewAdapter.STATE_DENY_ACCEPT);
	}

	@Test
	public void moreListsShowEveryFriendAndLoadPageByPageUntilTheServerHasNoMore() throws Exception {
		RosemaryServer.User ann = member("moe8");
		// Twelve friends, of whom the first 4 (i from 0 to 3) played game 101.
		for (int i = 0; i < 12; i++) {
			RosemaryServer.User friend = member("moe8f" + i);
			if (i < 4) {
				hub().played(friend.uid, "101");
			}
			hub().befriend(ann.uid, friend.uid);
		}
		login("moe8");
		waitFor(() -> friendsOfMe().getFriendsOfGame().size() == 4);
		ActivityFriends friends = openFriendsTab();
		// The tab shows only 3 of the 4 game friends, and flipper child 2 offers a "more" link to
		// the full list.
		assertEquals(3, friends.hub_lv_friend_game_adapter.getCount());
		assertEquals(2, shown(friends.gameFriendsFlipper));
		friends.clickMoreFriendGame(null);
		// The full game friends list is started through the tab's parent stack, so its intent is
		// read from that parent.
		ActivityFriendsGameOfMine gameFriends = start(ActivityFriendsGameOfMine.class, shadowOf(friends.getParent()).getNextStartedActivity());
		waitFor(() -> gameFriends.adapter.getCount() == 4 && shown(gameFriends.viewFlipper) == 1);

		// The current user goes in the "user" extra, so the screen lists that user's friends.
		Intent mine = new Intent().putExtra("user", CSHubInternal.getInstance().getCurrentUser());
		ActivityFriendsInfoProfileMoreFriends all = start(ActivityFriendsInfoProfileMoreFriends.class, mine);
		ListView list = (ListView) all.findViewById(Resource.R("R.id.hub_lv_friends_list"));
		// the user scrolls to the last row until the server has no more; the screen's loader adds rows on its own
		// thread, holding the list's data, so the list is laid out only while the data is held
		for (long end = System.currentTimeMillis() + 30000; shown(all.flipper) != 1; Thread.sleep(5)) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			synchronized (all.friendsAdapter.listData) {
				list.setSelection(all.friendsAdapter.getCount() - 1);
				ShadowLooper.idleMainLooper();
			}
		}
		// When paging stops, flipper child 1 is showing and all 12 friends are listed.
		assertEquals(12, all.friendsAdapter.getCount());
	}

	@Test
	public void gamePageListsTheFriendsWhoPlayTheGameAndARowOpensTheProfile() throws Exception {
		RosemaryServer.User ann = member("gil8"), bob = member("gil8a"), cid = member("gil8b");
		hub().played(bob.uid, "101");
		hub().befriend(ann.uid, bob.uid);
		hub().befriend(ann.uid, cid.uid);
		login("gil8");
		GameItem item = new GameItem();
		// The page is for game 101, the game bob played.
		item.gameindex = "101";
		item.gamename = "Escape the Ape 2";
		assertTrue(Dashboard.startGamePage(game, item));
		ActivityFriendsInfoGame page = start(ActivityFriendsInfoGame.class, shadowOf(game).getNextStartedActivity());
		// Only bob plays the game, so only one of ann's two friends is listed.
		waitFor(() -> page.friendsAdapter.getCount() == 1);
		assertEquals("gil8a", page.friendsAdapter.getItem(0).nickname);
		page.listView.performItemClick(null, 0, 0);
		Intent profile = shadowOf(page).getNextStartedActivity();
		assertEquals(ActivityFriendsInfoProfileEx.class.getName(), profile.getComponent().getClassName());
		// The clicked row opens the profile with that friend as the "user" extra.
		assertEquals(bob.uid, ((User) profile.getParcelableExtra("user")).uid);
	}

	@Test
	public void profileShowsTheUserAndItsButtonRemovesThenAddsTheFriend() throws Exception {
		RosemaryServer.User ann = member("ada8"), bob = member("ben8"), cat = member("cat8");
		// The comment is set on the server's user before login, so the profile loads it from
		// there.
		bob.comment = "hello";
		hub().befriend(ann.uid, bob.uid);
		// cat's friendship gives bob 2 friends, and the played game gives him 1 game, as the wait
		// below expects.
		hub().befriend(cat.uid, bob.uid);
		hub().played(bob.uid, "101");
		login("ada8");
		waitFor(() -> friendsOfMe().isFriend(bob.uid));

		assertTrue(Dashboard.startProfilePage(game, friendsOfMe().findUserByUID(bob.uid)));
		ActivityFriendsInfoProfileEx profile = start(ActivityFriendsInfoProfileEx.class, shadowOf(game).getNextStartedActivity());
		waitFor(() -> "ben8".equals(profile.nicknameText.getText().toString()));
		assertEquals("hello", profile.commentText.getText().toString());
		// Flipper child 2 shows while bob is a friend; after the delete, child 1 (the add button)
		// shows, and once the request is sent, child 2 shows again.
		assertEquals(2, shown(profile.friendButtonFlipper));
		waitFor(() -> profile.gamesAdapter.getCount() == 1 && profile.friendsAdapter.getCount() == 2);

		profile.findViewById(Resource.R("R.id.hub_btn_delete_friend")).performClick();
		waitFor(() -> !friends(ann, bob) && shown(profile.friendButtonFlipper) == 1);
		profile.findViewById(Resource.R("R.id.hub_btn_add_friend")).performClick();
		waitFor(() -> requested(ann, bob) && shown(profile.friendButtonFlipper) == 2);
	}

	@Test
	public void findFriendsMenuOpensTheHubSearchWhichFindsByNicknameAndSendsARequest() throws Exception {
		RosemaryServer.User ann = member("ali8"), gus = member("gustav8");
		login("ali8");
		assertTrue(Dashboard.startSearchFriendsPage(game));
		ActivitySearchFriends menu = start(ActivitySearchFriends.class, shadowOf(game).getNextStartedActivity());
		ListView entries = (ListView) menu.findViewById(Resource.R("R.id.hub_lv_find_friends"));
		// The find-friends menu has three entries, and the first opens the hub search.
		assertEquals(3, entries.getAdapter().getCount());
		entries.performItemClick(null, 0, 0);
		Intent next = shadowOf(menu).getNextStartedActivity();
		assertEquals(ActivitySearchFriendsHub.class.getName(), next.getComponent().getClassName());

		ActivitySearchFriendsHub search = start(ActivitySearchFriendsHub.class, next);
		// Part of a nickname is enough to find gustav8.
		search.searchEditText.setText("gust");
		search.clickSearch(null);
		// Any toast from this search is cleared, so the last wait below only matches the toast
		// from the "ab" search.
		ShadowToast.reset();
		waitFor(() -> search.requestAdapter.getCount() == 1);
		assertEquals("gustav8", search.requestAdapter.getItem(0).nickname);
		assertEquals(FriendRequestListViewAdapter.STATE_REQUEST, state(search.requestAdapter, 0, search.requestListView));
		search.clickRequestToYou(row(search, 0));
		waitFor(() -> requested(ann, gus) && state(search.requestAdapter, 0, search.requestListView) == FriendRequestListViewAdapter.STATE_CANCEL);

		search.searchEditText.setText("ab");
		search.clickSearch(null);
		// A two-letter query is not searched; it is refused with the username error string.
		waitFor(() -> search.getString(Resource.R("R.string.HUB_ERRORMSG_JOIN_USERNAME_001")).equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void inviteSendsTheAddressToTheServer() throws Exception {
		RosemaryServer.User ann = member("ivo8");
		login("ivo8");
		assertTrue(Dashboard.startInviteFriendsPage(game, "hal@example.com"));
		ActivitySearchFriendsInvite invite = start(ActivitySearchFriendsInvite.class, shadowOf(game).getNextStartedActivity());
		// The address given to startInviteFriendsPage fills the email field.
		assertEquals("hal@example.com", ((EditText) invite.findViewById(Resource.R("R.id.editText_email"))).getText().toString());
		invite.clickInvite(null);
		// The server records each invite as "uid>address".
		waitFor(() -> hub().invites.contains(ann.uid + ">hal@example.com"));
		waitFor(() -> invite.getString(Resource.R("R.string.HUB_FRIENDS_INFO_UPDATE_SUCCESS")).equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void facebookListsFriendsToInviteAfterTheSignInAndStaysOnLoginWhenItIsCancelled() throws Exception {
		login("flo8");
		HubCoreJobsTest.activeServer().addUser("kim8", "7001", "pw-kim8");	// a member whose account is Kim's Facebook id
		ActivitySearchFriendsFacebook facebook = start(ActivitySearchFriendsFacebook.class, new Intent());
		View login = facebook.findViewById(Resource.R("R.id.hub_fb_btn_login"));
		// With no sign-in data, the click leaves the login button showing and builds no invite
		// adapter.
		login.performClick();
		assertEquals(View.VISIBLE, login.getVisibility());
		assertEquals(null, facebook.inviteAdapter);

		// A non-null Bundle lets the sign-in succeed, and friendsData is the friend list it
		// returns. Kim's id 7001 matches kim8's account, so Kim goes to the request list and only
		// Lou is left to invite.
		Facebook.signInData = new Bundle();
		Facebook.friendsData = "[{\"uid\":\"7001\",\"name\":\"Kim\",\"pic_square\":\"\"},{\"uid\":\"7002\",\"name\":\"Lou\",\"pic_square\":\"\"}]";
		login.performClick();
		waitFor(() -> facebook.inviteAdapter != null);
		assertEquals("[Lou]", names(facebook.inviteAdapter));
		assertEquals(1, facebook.requestAdapter.getCount());
		assertEquals(View.VISIBLE, facebook.guideView.getVisibility());
	}
}
