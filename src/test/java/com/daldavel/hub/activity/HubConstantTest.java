package com.daldavel.hub.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.opengl.GLSurfaceView;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import com.daldavel.hub.api.CSHub;
import com.daldavel.hub.api.CSHubType;
import com.daldavel.hub.api.CSHubType.HubAccountInfoType;
import com.daldavel.hub.api.CSHubType.HubFriendRequestActionType;
import com.daldavel.hub.api.async.AsyncAccountInfoModify;
import com.daldavel.hub.api.async.AsyncDMRead;
import com.daldavel.hub.api.async.AsyncFriendList;
import com.daldavel.hub.api.async.AsyncFriendRequest;
import com.daldavel.hub.api.async.AsyncFriendRequestAction;
import com.daldavel.hub.api.async.AsyncFriendSearch;
import com.daldavel.hub.api.asyncdelegate.AsyncDelegateAccountInfoModify;
import com.daldavel.hub.api.asyncdelegate.AsyncDelegateDMRead;
import com.daldavel.hub.api.asyncdelegate.AsyncDelegateFriendList;
import com.daldavel.hub.api.asyncdelegate.AsyncDelegateFriendRequest;
import com.daldavel.hub.api.asyncdelegate.AsyncDelegateFriendRequestAction;
import com.daldavel.hub.api.asyncdelegate.AsyncDelegateFriendSearch;
import com.daldavel.hub.api.resource.CurrentUser;
import com.daldavel.hub.api.resource.FriendsManager;
import com.daldavel.hub.api.resource.GameData;
import com.daldavel.hub.api.resource.GameItem;
import com.daldavel.hub.api.resource.User;
import com.daldavel.hub.api.resource.dm.MessageViaInfo;
import com.daldavel.hub.api.resource.dm.DirectMessage;
import com.daldavel.hub.api.ui.Dashboard;
import com.daldavel.hub.internal.CSHubInternal;
import com.daldavel.hub.rosemary.RosemarySharedData;
import com.daldavel.hub.rosemary.RosemaryType;
import com.daldavel.hub.rosemary.RosemaryWSAccount;
import com.daldavel.hub.rosemary.RosemaryWSAuth;
import com.daldavel.hub.rosemary.RosemaryWSFriend;
import com.daldavel.hub.rosemary.RosemaryWSGame;
import com.daldavel.hub.util.Util;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import rosemary.RosemaryServer;

/** The hub jobs as the engine calls them through HubConstant, against the Rosemary stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HubConstantTest {

	/** the game view: what HubConstant queues for the engine, run at once as the GL thread would */
	static final class EngineView extends GLSurfaceView {
		final List<String> calls = new ArrayList<String>();

		EngineView(Activity a) {
			super(a);
			setId(a.getResources().getIdentifier("glsurfaceview", "id", a.getPackageName()));
		}

		@Override
		public void queueEvent(Runnable r) {
			StringBuilder call = new StringBuilder(r.getClass().getSimpleName());
			for (Field f : r.getClass().getDeclaredFields()) {
				try {
					f.setAccessible(true);
					Object v = f.get(r);
					call.append(' ').append(v instanceof Enum ? ((Enum<?>) v).name() : v);
				} catch (IllegalAccessException e) {
					throw new AssertionError(e);
				}
			}
			synchronized (calls) {
				calls.add(call.toString());
			}
			r.run();
		}

		boolean has(String call) {
			synchronized (calls) {
				for (String c : calls) {
					if (c.equals(call) || c.startsWith(call + " ")) {
						return true;
					}
				}
				return false;
			}
		}
	}

	static RosemaryServer server, testServer;
	static Activity activity;
	static EngineView engine;
	static ImageButton hubIcon;

	@BeforeClass
	public static void startServers() throws Exception {
		server = new RosemaryServer(0);
		testServer = new RosemaryServer(0);
		System.setProperty("rosemary.server", server.url());
		System.setProperty("rosemary.testserver", testServer.url());
		System.loadLibrary("escapetheape2");
	}

	@AfterClass
	public static void stopServers() {
		server.stop();
		testServer.stop();
	}

	@Before
	public void startGame() throws Exception {
		if (activity == null) {
			activity = Robolectric.buildActivity(Activity.class).setup().get();
			FrameLayout root = new FrameLayout(activity);
			engine = new EngineView(activity);
			hubIcon = new ImageButton(activity);
			hubIcon.setId(activity.getResources().getIdentifier("com2ushubbutton", "id", activity.getPackageName()));
			root.addView(engine);
			root.addView(hubIcon);
			activity.setContentView(root);
			HubConstant.HubInitializeJNI(activity);
			ShadowLooper.idleMainLooper();
		}
		if (CSHub.isUserLoggedIn()) {
			HubConstant.HubLogout(99);
			waitFor(() -> !CSHub.isUserLoggedIn());
		}
		engine.calls.clear();
	}

	static RosemaryServer activeServer() {
		return RosemarySharedData.isUseTestServer() ? testServer : server;
	}

	static void waitFor(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
			ShadowLooper.idleMainLooper();
			Thread.sleep(10);
		}
		ShadowLooper.idleMainLooper();
		assertTrue(condition.getAsBoolean());
	}

	static RosemaryServer.User member(String name) {
		for (RosemaryServer.User u : activeServer().users.values()) {
			if (u.nickname.equals(name)) {
				return u;
			}
		}
		return activeServer().addUser(name, name + "@example.com", "pw-" + name);
	}

	static void login(String name) throws InterruptedException {
		member(name);
		engine.calls.clear();
		assertEquals(0, HubConstant.HubLogin(5, name, "pw-" + name));
		waitFor(() -> engine.has("CommandCallbackRunnable 5 0"));
		assertTrue(CSHub.isUserLoggedIn());
	}

	@Test
	public void initialisationStartsTheHubWithTheEnginesAppIdAndAttachesTheIcon() {
		assertTrue(HubConstant.isHubInit);
		assertEquals("101", CSHubInternal.getInstance().getSettings().gameIndex);
		assertEquals("101", RosemarySharedData.getRosemarySharedData().gameIndex);
		assertEquals(hubIcon, Dashboard.getHubIcon());
	}

	@Test
	public void hubIconShowsAndHides() {
		assertEquals(0, HubConstant.HubShowHubIcon(1));
		ShadowLooper.idleMainLooper();
		assertTrue(HubConstant.HubIsShowHubIcon());
		assertEquals(0, HubConstant.HubHideHubIcon());
		ShadowLooper.idleMainLooper();
		assertFalse(HubConstant.HubIsShowHubIcon());
	}

	@Test
	public void loginGivesTheEngineTheUserAndItsFields() throws Exception {
		RosemaryServer.User alice = member("alice");
		login("alice");
		assertEquals("alice", HubConstant.HubGetUsername());
		assertEquals("alice@example.com", HubConstant.HubGetEmailAddress());
		assertEquals(Long.parseLong(alice.uid), HubConstant.HubGetUniqueUserId());
		assertEquals("HubUserGenderType_Unknown", HubConstant.HubGetGender());
		assertEquals("HubUserBloodType_Unknown", HubConstant.HubGetBloodtype());
		assertEquals("HubAccessLevelType_Everyone", HubConstant.HubGetAccessLevelType());
		assertEquals("United States", HubConstant.HubGetCountryName());
		assertNotNull(HubConstant.HubGetAvatar("HubUserAvatarType_Public", "HubImageType_Png"));
		assertEquals("pw-alice", HubConstant.decryptWithUdid(HubConstant.HubGetPassword()));
		waitFor(() -> engine.has("EventCallbackWithDataRunnable HubEventType_LoginAvatarDownload"));
		assertEquals(-10, HubConstant.HubLogin(5, "alice", "pw-alice"));
	}

	@Test
	public void wrongPasswordFailsForLoginAndLoginEx() throws Exception {
		member("bob");
		HubConstant.HubLogin(5, "bob", "wrong");
		waitFor(() -> engine.has("CommandCallbackRunnable 5 -36"));
		HubConstant.HubLoginEx(6, "nobody", "pw", 0, false, false);
		waitFor(() -> engine.has("CommandCallbackRunnable 6 -36"));
		assertFalse(CSHub.isUserLoggedIn());
	}

	@Test
	public void loginExWithASavedPasswordDecryptsItWithTheDevice() throws Exception {
		member("carol");
		String saved = HubConstant.setJoinTempPassword("pw-carol");
		HubConstant.HubLoginEx(6, "carol", saved, 0, true, true);
		waitFor(() -> engine.has("CommandCallbackRunnable 6 0"));
		assertEquals("carol", HubConstant.HubGetUsername());
	}

	@Test
	public void logoutEndsTheSessionOnTheServer() throws Exception {
		login("dave");
		long uid = HubConstant.HubGetUniqueUserId();
		long did = HubConstant.HubGetUniqueDeviceId();
		String key = HubConstant.HubGetSessionKey();
		HubConstant.HubLogout(9);
		waitFor(() -> engine.has("CommandCallbackRunnable 9 0"));
		assertFalse(CSHub.isUserLoggedIn());
		HubConstant.HubLoginWithSessionKey(10, uid, did, key);
		waitFor(() -> engine.has("CommandCallbackRunnable 10 -66"));
		assertFalse(CSHub.isUserLoggedIn());
		HubConstant.HubLogout(9);
		waitFor(() -> engine.has("CommandCallbackRunnable 9 -1"));
	}

	@Test
	public void sessionKeyLoginResumesALiveSession() throws Exception {
		login("erin");
		long uid = HubConstant.HubGetUniqueUserId();
		long did = HubConstant.HubGetUniqueDeviceId();
		String key = HubConstant.HubGetSessionKey();
		CSHubInternal.getInstance().logoutUser();
		HubConstant.HubLoginWithSessionKey(10, uid, did, key);
		waitFor(() -> engine.has("CommandCallbackRunnable 10 0"));
		assertEquals("erin", HubConstant.HubGetUsername());
		assertEquals(key, HubConstant.HubGetSessionKey());
	}

	@Test
	public void refreshSessionKeyReplacesTheKey() throws Exception {
		login("frank");
		String key = HubConstant.HubGetSessionKey();
		HubConstant.HubRefreshSessionKey(7);
		waitFor(() -> engine.has("CommandCallbackRunnable 7 0"));
		assertNotEquals(key, HubConstant.HubGetSessionKey());
		HubConstant.HubLogout(9);
		waitFor(() -> !CSHub.isUserLoggedIn());
		HubConstant.HubRefreshSessionKey(7);
		waitFor(() -> engine.has("CommandCallbackRunnable 7 -1"));
	}

	@Test
	public void lastLoginInformationNamesTheLastUserOfTheDevice() throws Exception {
		login("grace");
		HubConstant.HubGetLastLoginInformation(8);
		waitFor(() -> engine.has("CommandCallbackRunnable 8 0"));
		assertEquals("grace", HubConstant.HubGetLastLoginUsername());
		assertEquals("grace@example.com", HubConstant.HubGetLastLoginEmailAddress());
	}

	@Test
	public void tempUserJoinsOnceAndLogsIn() throws Exception {
		HubConstant.joinTempUser(11);
		waitFor(() -> engine.has("CommandCallbackRunnable 11 0"));
		assertTrue(HubConstant.hasTempUser());
		long uid = HubConstant.getTempUserUniqueUserId();
		HubConstant.loginTempUser(12);
		waitFor(() -> engine.has("CommandCallbackRunnable 12 0"));
		assertTrue(HubConstant.isLoginTempUser());
		assertEquals(uid, HubConstant.HubGetUniqueUserId());
	}

	@Test
	public void directMessagesWithAGameItemAndAnInviteAreWrittenAndRead() throws Exception {
		RosemaryServer.User heidi = member("heidi");
		login("ivan");
		int before = activeServer().messages.size();
		HubConstant.DMWriteSetGameItem("app1", "sword", "a sword", true, "http://127.0.0.1/i.png", "{\"power\":3}", "2030-01-01");
		HubConstant.DMWrite(heidi.uid, "take it", new byte[0]);
		waitFor(() -> activeServer().messages.size() == before + 1);
		HubConstant.DMWriteSetGameInvite("app1", "http://127.0.0.1/icon.png", "join me", "{\"room\":7}", "", "", false);
		HubConstant.DMWrite(heidi.uid, "come", new byte[0]);
		waitFor(() -> activeServer().messages.size() == before + 2);

		HubConstant.HubLogout(9);
		waitFor(() -> !CSHub.isUserLoggedIn());
		login("heidi");
		final List<DirectMessage> read = new ArrayList<DirectMessage>();
		new AsyncDMRead(activity, new AsyncDelegateDMRead() {
			public void onSuccess(Object data, ArrayList<User> users, ArrayList<MessageViaInfo> vias, ArrayList<DirectMessage> messages) {
				read.addAll(messages);
			}

			public void onFail(Object data, String code, String message) {
			}
		}).request(CSHub.getCurrentUser(), false, CSHubType.HubDMReadReadTargetType.HubDMReadReadTargetType_Received,
				CSHubType.HubDMReadReadType.HubDMReadReadType_Unread, "");
		waitFor(() -> read.size() == 2);
		assertEquals(2, read.size());
		assertEquals(3, read.get(0).getHubgameitem().getItemvar().getInt("power"));
		assertEquals(7, read.get(1).getHubgameinvite().getInvitevar().getInt("room"));

		HubConstant.DMRead(false, "HubDMReadReadTargetType_Received", "HubDMReadReadType_Unread", "");
		waitFor(() -> engine.has("TypedCommandCallbackRunnable HubCommandType_DMRead 0"));
	}

	@Test
	public void testServerIsASeparateServer() throws Exception {
		server.addUser("judy", "judy@example.com", "pw-judy");
		assertEquals(0, HubConstant.HubUseTestServer());
		HubConstant.HubLogin(5, "judy", "pw-judy");
		waitFor(() -> engine.has("CommandCallbackRunnable 5 -36"));
		testServer.addUser("judy", "judy@example.com", "pw-judy");
		login("judy");
	}

	// ---------------------------------------------------------------- issue 6: friends, account, games, game data, avatars, status

	static final List<String> answers = Collections.synchronizedList(new ArrayList<String>());

	@Before
	public void forgetAnswers() {
		answers.clear();
	}

	/** a delegate that writes down each answer as "method arg arg ..." */
	static <T> T recorder(Class<T> type) {
		return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
			StringBuilder answer = new StringBuilder(method.getName());
			for (Object arg : args == null ? new Object[0] : args) {
				answer.append(' ').append(shown(arg));
			}
			answers.add(answer.toString());
			return null;
		}));
	}

	/** a user by nickname, a list of users as [nickname/status,...], an enum by name, a result map as "map" */
	static String shown(Object arg) {
		if (arg instanceof List) {
			StringBuilder list = new StringBuilder("[");
			for (Object u : (List<?>) arg) {
				list.append(((User) u).nickname).append('/').append(((User) u).status).append(',');
			}
			return list + "]";
		}
		return arg instanceof User ? ((User) arg).nickname : arg instanceof Enum ? ((Enum<?>) arg).name() : arg instanceof Map ? "map" : String.valueOf(arg);
	}

	static void waitForAnswer(String answer) throws InterruptedException {
		waitFor(() -> answers.contains(answer));
	}

	static void switchTo(String name) throws InterruptedException {
		HubConstant.HubLogout(9);
		waitFor(() -> !CSHub.isUserLoggedIn());
		login(name);
	}

	static boolean friends(RosemaryServer.User a, RosemaryServer.User b) {
		return activeServer().hub.friends.getOrDefault(a.uid, Collections.<String>emptySet()).contains(b.uid);
	}

	@Test
	public void friendRequestIsAcceptedAndTheFriendRemovedThroughHubConstant() throws Exception {
		RosemaryServer.User kim = member("kim"), lee = member("lee");
		login("kim");
		assertEquals(0, HubConstant.requestMakeFriend(Long.parseLong(lee.uid)));
		FriendsManager kims = CSHub.getCurrentUser().getFriendsManager();
		waitFor(() -> kims.isRequest(lee.uid));
		assertEquals("lee", kims.getFriendsOfRequestToYou().get(0).nickname);
		assertTrue(Arrays.asList(HubConstant.createUserList("ReqByMe")).contains("lee"));

		switchTo("lee");
		FriendsManager lees = CSHub.getCurrentUser().getFriendsManager();
		assertEquals(0, HubConstant.getFriendRequestList());
		waitFor(() -> lees.isRequested(kim.uid));
		assertEquals(0, HubConstant.setFriendRequestAction(Long.parseLong(kim.uid), "HubFriendRequestActionType_Accept"));
		waitFor(() -> friends(lee, kim));

		switchTo("lee");
		waitFor(() -> engine.has("TypedCommandCallbackRunnable HubCommandType_FriendList 0"));
		FriendsManager now = CSHub.getCurrentUser().getFriendsManager();
		assertEquals("game_friends", now.findUserByUID(kim.uid).friendtype);
		assertTrue(Arrays.asList(HubConstant.createUserList("GameFriends")).contains("kim"));
		HubConstant.setFriendRequestAction(Long.parseLong(kim.uid), "HubFriendRequestActionType_Remove");
		waitFor(() -> !now.isFriend(kim.uid));
		assertFalse(friends(kim, lee));
	}

	@Test
	public void requestsAlreadyMadeAcceptedOrCancelledGetTheirOwnAnswers() throws Exception {
		RosemaryServer.User mia = member("mia"), noah = member("noah"), olga = member("olga"), pete = member("pete");
		login("mia");
		CurrentUser me = CSHub.getCurrentUser();
		Map<String, String> requests = activeServer().hub.requests;
		requests.put(noah.uid + ">" + mia.uid, "hubsearch");
		requests.put(pete.uid + ">" + mia.uid, "hubsearch");
		AsyncDelegateFriendRequest asked = recorder(AsyncDelegateFriendRequest.class);
		new AsyncFriendRequest(activity, asked).request(me, noah.uid);
		waitForAnswer("onAlreadyRequestFriendToMe " + noah.uid + " other_friends 300 You had a request from this user; you are friends now");
		waitFor(() -> me.getFriendsManager().isFriend(noah.uid));
		new AsyncFriendRequest(activity, asked).request(me, olga.uid);
		waitForAnswer("onSuccess " + olga.uid);
		new AsyncFriendRequest(activity, asked).request(me, olga.uid);
		waitForAnswer("onAlreadyRequestFriendToYou " + olga.uid + " 310 You have already requested this user");

		AsyncDelegateFriendRequestAction acted = recorder(AsyncDelegateFriendRequestAction.class);
		new AsyncFriendRequestAction(activity, acted).request(me, olga.uid, HubFriendRequestActionType.HubFriendRequestActionType_Cancel);
		waitForAnswer("onSuccess " + olga.uid + " HubFriendRequestActionType_Cancel");
		new AsyncFriendRequestAction(activity, acted).request(me, olga.uid, HubFriendRequestActionType.HubFriendRequestActionType_Accept);
		waitForAnswer("onAlreadyCancelBeforeAccept " + olga.uid + " HubFriendRequestActionType_Accept 310 The request was cancelled");
		activeServer().hub.befriend(mia.uid, olga.uid);
		new AsyncFriendRequestAction(activity, acted).request(me, olga.uid, HubFriendRequestActionType.HubFriendRequestActionType_Cancel);
		waitForAnswer("onAlreadyAcceptBeforeCancel " + olga.uid + " HubFriendRequestActionType_Cancel other_friends");
		waitFor(() -> me.getFriendsManager().isFriend(olga.uid));
		new AsyncFriendRequestAction(activity, acted).request(me, pete.uid, HubFriendRequestActionType.HubFriendRequestActionType_Deny);
		waitForAnswer("onSuccess " + pete.uid + " HubFriendRequestActionType_Deny");
		assertFalse(requests.containsKey(pete.uid + ">" + mia.uid));
		assertFalse(friends(mia, pete));
	}

	@Test
	public void searchFindsMembersByNicknameAndByAddressBookEmails() throws Exception {
		member("quinn");
		member("quincy");
		login("rita");
		HubConstant.searchFriends("quin");
		waitFor(() -> engine.has("TypedCommandCallbackRunnable HubCommandType_FriendSearch 0"));
		assertEquals("[quinn/none,quincy/none,]", shown(HubConstant.searchedUsers));
		new AsyncFriendSearch(activity, recorder(AsyncDelegateFriendSearch.class))
				.request(CSHub.getCurrentUser(), "nobody@example.com|quincy@example.com", RosemaryType.RequestFrom.AddressBook);
		waitForAnswer("onSuccess [quincy/none,]");
		HubConstant.searchFriends("");
		waitFor(() -> engine.has("TypedCommandCallbackRunnable HubCommandType_FriendSearch -1"));
	}

	@Test
	public void friendListComesByTypeAndPage() throws Exception {
		RosemaryServer.User sam = member("sam");
		for (String name : new String[] {"tia", "uma", "vic", "wes"}) {
			activeServer().hub.befriend(sam.uid, member(name).uid);
		}
		activeServer().hub.played(member("wes").uid, RosemarySharedData.getRosemarySharedData().gameIndex);
		login("sam");
		waitFor(() -> engine.has("TypedCommandCallbackRunnable HubCommandType_FriendList 0"));
		FriendsManager fm = CSHub.getCurrentUser().getFriendsManager();
		assertEquals(1, fm.game_friends_count);
		assertEquals(3, fm.other_friends_count);
		assertEquals("wes", fm.getFriendsOfGame().get(0).nickname);
		new AsyncFriendList(activity, recorder(AsyncDelegateFriendList.class))
				.request(CSHub.getCurrentUser(), sam.uid, 2, 1, RosemaryType.FriendType.OtherFriends);
		waitForAnswer("onSuccess [vic/added,] 2 1 1 3 OtherFriends");
	}

	@Test
	public void gameListsGameFriendsAndProfilesComeFromTheServer() throws Exception {
		RosemaryServer.User xena = member("xena"), yuri = member("yuri"), zoe = member("zoe");
		activeServer().hub.played(xena.uid, "202");
		activeServer().hub.played(yuri.uid, "202");
		activeServer().hub.befriend(xena.uid, yuri.uid);
		login("xena");
		CurrentUser me = CSHub.getCurrentUser();
		HashMap<String, Object> games = new RosemaryWSGame().userGameList(me, xena.uid, 1, 1);
		assertEquals("2", games.get("count"));
		assertEquals(RosemarySharedData.getRosemarySharedData().gameIndex, ((GameItem) ((List<?>) games.get("games")).get(0)).gameindex);
		HashMap<String, Object> players = new RosemaryWSFriend().gameFriendList(me, 10, 0, "202");
		assertEquals("1", players.get("count"));
		assertEquals("[yuri/added,]", shown(players.get("friends")));

		HubConstant.getUserProfile(Long.parseLong(zoe.uid), 4);
		waitFor(() -> engine.has("TypedCommandCallbackWithListenerRunnable HubCommandType_UserProfile 0"));
		HubConstant.getUserProfile(999999, 4);
		waitFor(() -> engine.has("TypedCommandCallbackWithListenerRunnable HubCommandType_UserProfile -1"));
	}

	static void modify(HubAccountInfoType type, String value, String password) {
		new AsyncAccountInfoModify(activity, recorder(AsyncDelegateAccountInfoModify.class)).request(type, value, password);
	}

	@Test
	public void accountFieldsChangeOnTheServerAndOnTheUser() throws Exception {
		RosemaryServer.User anna = member("anna");
		login("anna");
		modify(HubAccountInfoType.HubAccountInfoType_Comment, "hello", "");
		waitForAnswer("onSuccess anna HubAccountInfoType_Comment hello");
		assertEquals("hello", HubConstant.HubGetComment());
		assertEquals("hello", anna.comment);
		modify(HubAccountInfoType.HubAccountInfoType_CountryCode, "KR", "");
		waitForAnswer("onSuccess anna HubAccountInfoType_CountryCode KR");
		assertEquals("KR", HubConstant.HubGetCountryCode("CountryCodeType_ISO3166_1_Alpha2"));
		modify(HubAccountInfoType.HubAccountInfoType_Email, "anna2@example.com", "wrong");
		waitForAnswer("onFail map 210 Wrong password");
		modify(HubAccountInfoType.HubAccountInfoType_Email, "anna2@example.com", "pw-anna");
		waitForAnswer("onSuccess anna HubAccountInfoType_Email anna2@example.com");
		assertEquals("anna2@example.com", HubConstant.HubGetEmailAddress());
		assertEquals("anna2@example.com", anna.email);
	}

	@Test
	@SuppressWarnings("unchecked")
	public void avatarsChangeAndADamagedImageIsRefused() throws Exception {
		login("bea");
		CurrentUser me = CSHub.getCurrentUser();
		byte[] png = HubConstant.HubGetAvatar("HubUserAvatarType_Public", "HubImageType_Png");
		String image = new String(Util.encodeBase64(png)), md5 = Util.getMD5Hash(png);
		RosemaryWSAccount account = new RosemaryWSAccount();
		HashMap<String, String> changed = account.privateAvatarModify(me, "image", image, md5);
		assertEquals("100", changed.get("result"));
		assertTrue(changed.get("privavatar").contains(md5.toLowerCase()));
		assertEquals("240", account.privateAvatarModify(me, "image", image, "0").get("result"));

		HashMap<String, Object> avatars = new RosemaryWSAuth().getPublicAvatarList();
		String url = ((List<String>) avatars.get(((List<String>) avatars.get("keys")).get(0))).get(0);
		assertEquals("100", account.publicAvatarModify(me, url).get("result"));
		assertEquals(url, new RosemaryWSFriend().friendProfile(me, me.uid, 0, 0).get("pubavatar"));
	}

	@Test
	public void gameDataIsUploadedListedAndDownloadedThroughHubConstant() throws Exception {
		login("cleo");
		long did = HubConstant.HubGetUniqueDeviceId();
		byte[] save = "level 7".getBytes("UTF-8");
		HubConstant.HubCheckGameDataExist(20, did);
		waitFor(() -> engine.has("CommandCallbackRunnable 20 -1"));
		HubConstant.HubUploadGameData(21, did, false, "slot1", save, save.length);
		waitFor(() -> engine.has("CommandCallbackRunnable 21 0"));
		HubConstant.HubUploadCompleteGameData(22, did, HubConstant.HubGetSessionKey());
		waitFor(() -> engine.has("CommandCallbackRunnable 22 0"));
		HubConstant.HubUploadGameData(23, did, false, "slot1", save, save.length);
		waitFor(() -> engine.has("CommandCallbackRunnable 23 -1"));

		HubConstant.HubCheckGameDataExist(24, did);
		waitFor(() -> engine.has("CommandCallbackRunnable 24 0"));
		assertEquals(1, HubConstant.HubGetGameDataSize());
		assertEquals("slot1", ((GameData) HubConstant.HubGetGameDataUploadInfo(0)).id);
		assertTrue(((GameData) HubConstant.HubGetGameDataUploadInfoEx(0, "en_US", "UTC", "yyyy-MM-dd HH:mm:ss")).date
				.matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
		HubConstant.HubDownloadGameData(25, did, "slot1");
		waitFor(() -> engine.has("CommandCallbackRunnable 25 0"));
		assertArrayEquals(save, (byte[]) HubConstant.HubGetGameData());
		HubConstant.HubDownloadCompleteGameData(26, did, HubConstant.HubGetSessionKey());
		waitFor(() -> engine.has("CommandCallbackRunnable 26 0"));
		HubConstant.HubDownloadCompleteGameData(27, did, HubConstant.HubGetSessionKey());
		waitFor(() -> engine.has("CommandCallbackRunnable 27 -1"));
	}

	@Test
	public void avatarsAndFlagsReachTheEngine() throws Exception {
		RosemaryServer.User dan = member("dan");
		login("dan");
		HubConstant.HubDownloadUserAvatar(dan.uid, activeServer().url() + "/avatar/pub" + dan.uid + "_m.png", "HubUserAvatarType_Public", "7", 3);
		waitFor(() -> engine.has("EventCallbackWithListenerRunnable HubEventType_LoginAvatarDownload"));
		assertEquals("US", HubConstant.HubGetCountryCode("CountryCodeType_ISO3166_1_Alpha2"));
		assertNotNull(HubConstant.HubGetCountryFlag("HubImageType_Png"));
		assertNotNull(HubConstant.HubGetCountryFlagByCode("HubImageType_Jpeg", "KR"));
	}

	@Test
	public void pauseAndResumeTellTheServerTheUsersStatus() throws Exception {
		RosemaryServer.User eve = member("eve");
		assertEquals(-24, HubConstant.hubPause());
		login("eve");
		assertEquals(0, HubConstant.hubPause());
		waitFor(() -> !activeServer().hub.online(eve.uid));
		assertEquals(0, HubConstant.hubResume());
		waitFor(() -> activeServer().hub.online(eve.uid));
	}
}
