/*
 * Covers friend requests and lists, search, game lists and profiles, account changes, avatars,
 * saved game data and pause status. Most calls go through HubConstant as the engine makes them;
 * some requests go directly through the Async classes or the RosemaryWS classes. It reuses
 * HubCoreJobsTest's servers, user lookup and active-server choice. Engine calls are awaited by
 * counting occurrences in the engine output. Async delegates are replaced by proxies that append
 * each callback as one text line to answers, which the tests then wait for.
 */
package com.daldavel.hub.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.daldavel.hub.api.CSHub;
import com.daldavel.hub.api.CSHubType;
import com.daldavel.hub.api.CSHubType.HubAccountInfoType;
import com.daldavel.hub.api.CSHubType.HubFriendRequestActionType;
import com.daldavel.hub.api.async.AsyncAccountInfoModify;
import com.daldavel.hub.api.async.AsyncFriendList;
import com.daldavel.hub.api.async.AsyncFriendRequest;
import com.daldavel.hub.api.async.AsyncFriendRequestAction;
import com.daldavel.hub.api.async.AsyncFriendSearch;
import com.daldavel.hub.api.asyncdelegate.AsyncDelegateAccountInfoModify;
import com.daldavel.hub.api.asyncdelegate.AsyncDelegateFriendList;
import com.daldavel.hub.api.asyncdelegate.AsyncDelegateFriendRequest;
import com.daldavel.hub.api.asyncdelegate.AsyncDelegateFriendRequestAction;
import com.daldavel.hub.api.asyncdelegate.AsyncDelegateFriendSearch;
import com.daldavel.hub.api.resource.CurrentUser;
import com.daldavel.hub.api.resource.FriendsManager;
import com.daldavel.hub.api.resource.GameData;
import com.daldavel.hub.api.resource.GameItem;
import com.daldavel.hub.api.resource.User;
import com.daldavel.hub.rosemary.RosemarySharedData;
import com.daldavel.hub.rosemary.RosemaryType;
import com.daldavel.hub.rosemary.RosemaryWSAccount;
import com.daldavel.hub.rosemary.RosemaryWSAuth;
import com.daldavel.hub.rosemary.RosemaryWSFriend;
import com.daldavel.hub.rosemary.RosemaryWSGame;
import com.daldavel.hub.util.Util;
import com.daldavel.jump.StartedGame;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import rosemary.RosemaryServer;

/** The friend, account, game list, game data, avatar and status jobs in the started game, against the Rosemary stand-in
 * (on HubCoreJobsTest's servers). */
public class HubFriendsAndGameDataJobsTest extends StartedGame {
	/**
	 * Synchronized, because delegate callbacks append to the list while waitFor polls it.
	 */
	private final List<String> answers = Collections.synchronizedList(new ArrayList<String>());
	/**
	 * Per test instance, login turns this count into command ids 101, 102 and so on.
	 */
	private int logins;

	/**
	 * Delegates to HubCoreJobsTest, so this class also gets fresh servers on the configured ports
	 * and stops them at the end.
	 */
	@BeforeClass
	public static void startServers() throws Exception {
		HubCoreJobsTest.startServers();
	}

	@AfterClass
	public static void stopServers() {
		HubCoreJobsTest.stopServers();
	}

	/** no user before a test, and none left for the next test class */
	@Before
	@After
	public void loggedOut() throws Exception {
		// Runs both before and after each test. It waits on the logged-in flag rather than a
		// callback string, so the logout's result code is ignored.
		if (CSHub.isUserLoggedIn()) {
			HubConstant.HubLogout(99);
			waitFor(() -> !CSHub.isUserLoggedIn());
		}
	}

	static RosemaryServer activeServer() {
		return HubCoreJobsTest.activeServer();
	}

	static RosemaryServer.User member(String name) {
		return HubCoreJobsTest.member(name);
	}

	void login(String name) throws Exception {
		member(name);
		// Pre-increment makes a test's first login use id 101. Distinct ids keep one login's
		// callback line from satisfying another login's wait.
		int id = 100 + ++logins;
		assertEquals(0, HubConstant.HubLogin(id, name, "pw-" + name));
		called("callHubCallback(" + id + ", 0, [], 0)", 1);
	}

	void switchTo(String name) throws Exception {
		HubConstant.HubLogout(99);
		// Waiting for the flag to clear makes the next login start from a logged-out hub.
		waitFor(() -> !CSHub.isUserLoggedIn());
		login(name);
	}

	/** waits until the engine has had this call that many times */
	void called(String call, int times) throws Exception {
		// Unlike HubCoreJobsTest.callback, no count is remembered. The wait passes once the total
		// occurrences reach times, including ones matched by earlier waits.
		waitFor(() -> engine().split(Pattern.quote("engine: " + call), -1).length - 1 >= times);
	}

	static String typed(CSHubType.HubCommandType type, int result) {
		// For example, FriendSearch with -1 gives "callHubCallback(<its ordinal>, -1, [], 0)".
		return "callHubCallback(" + type.ordinal() + ", " + result + ", [], 0)";
	}

	/** a delegate that writes down each answer as "method arg arg ..." */
	<T> T recorder(Class<T> type) {
		// A dynamic proxy implements the delegate interface, turns every call into one line of its
		// method name and shown arguments, and returns null.
		return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
			StringBuilder answer = new StringBuilder(method.getName());
			// args is null for a method without parameters, so the line is then just the method
			// name.
			for (Object arg : args == null ? new Object[0] : args) {
				answer.append(' ').append(shown(arg));
			}
			answers.add(answer.toString());
			return null;
		}));
	}

	/** a user by nickname, a list of users as [nickname/status,...], an enum by name, a result map as "map" */
	static String shown(Object arg) {
		// Any List is taken to hold Users. Each user becomes nickname/status plus a comma, so two
		// users give "[a/none,b/none,]".
		if (arg instanceof List) {
			StringBuilder list = new StringBuilder("[");
			for (Object u : (List<?>) arg) {
				list.append(((User) u).nickname).append('/').append(((User) u).status).append(',');
			}
			return list + "]";
		}
		// Maps become "map", so answers do not depend on map contents. Anything else, including
		// null, goes through String.valueOf.
		return arg instanceof User ? ((User) arg).nickname : arg instanceof Enum ? ((Enum<?>) arg).name() : arg instanceof Map ? "map" : String.valueOf(arg);
	}

	void waitForAnswer(String answer) throws Exception {
		// The whole answer line must match exactly, argument for argument.
		waitFor(() -> answers.contains(answer));
	}

	static boolean friends(RosemaryServer.User a, RosemaryServer.User b) {
		// A missing entry counts as no friends, and the relation is checked in one direction only.
		return activeServer().hub.friends.getOrDefault(a.uid, Collections.<String>emptySet()).contains(b.uid);
	}

	@Test
	public void friendRequestIsAcceptedAndTheFriendRemovedThroughHubConstant() throws Exception {
		RosemaryServer.User kim = member("kim"), lee = member("lee");
		login("kim");
		// Returns 0 at once. The pending request appears in the requester's FriendsManager only
		// later, hence the wait.
		assertEquals(0, HubConstant.requestMakeFriend(Long.parseLong(lee.uid)));
		FriendsManager kims = CSHub.getCurrentUser().getFriendsManager();
		waitFor(() -> kims.isRequest(lee.uid));
		assertEquals("lee", kims.getFriendsOfRequestToYou().get(0).nickname);
		assertTrue(Arrays.asList(HubConstant.createUserList("ReqByMe")).contains("lee"));

		switchTo("lee");
		FriendsManager lees = CSHub.getCurrentUser().getFriendsManager();
		// The asked user must fetch the request list before the request is known locally and can
		// be accepted.
		assertEquals(0, HubConstant.getFriendRequestList());
		waitFor(() -> lees.isRequested(kim.uid));
		assertEquals(0, HubConstant.setFriendRequestAction(Long.parseLong(kim.uid), "HubFriendRequestActionType_Accept"));
		// Acceptance is checked on the server, in the accepter's direction.
		waitFor(() -> friends(lee, kim));

		// Each login asks for the friend list, so after three logins the third FriendList callback
		// marks the reloaded list.
		switchTo("lee");
		called(typed(CSHubType.HubCommandType.HubCommandType_FriendList, 0), 3);
		FriendsManager now = CSHub.getCurrentUser().getFriendsManager();
		// After acceptance the former requester is listed as a game friend.
		assertEquals("game_friends", now.findUserByUID(kim.uid).friendtype);
		assertTrue(Arrays.asList(HubConstant.createUserList("GameFriends")).contains("kim"));
		HubConstant.setFriendRequestAction(Long.parseLong(kim.uid), "HubFriendRequestActionType_Remove");
		waitFor(() -> !now.isFriend(kim.uid));
		// Removal is checked on the server in the other direction.
		assertFalse(friends(kim, lee));
	}

	@Test
	public void requestsAlreadyMadeAcceptedOrCancelledGetTheirOwnAnswers() throws Exception {
		RosemaryServer.User mia = member("mia"), noah = member("noah"), olga = member("olga"), pete = member("pete");
		login("mia");
		CurrentUser me = CSHub.getCurrentUser();
		Map<String, String> requests = activeServer().hub.requests;
		// Requests are keyed "from>to" in the server map. These entries put two incoming requests
		// to the logged-in user straight onto the server.
		requests.put(noah.uid + ">" + mia.uid, "hubsearch");
		requests.put(pete.uid + ">" + mia.uid, "hubsearch");
		AsyncDelegateFriendRequest asked = recorder(AsyncDelegateFriendRequest.class);
		new AsyncFriendRequest(game, asked).request(me, noah.uid);
		// Asking someone who has already asked you makes both friends at once. The answer gives
		// the uid, the friend type, code 300 and the server's message.
		waitForAnswer("onAlreadyRequestFriendToMe " + noah.uid + " other_friends 300 You had a request from this user; you are friends now");
		waitFor(() -> me.getFriendsManager().isFriend(noah.uid));
		new AsyncFriendRequest(game, asked).request(me, olga.uid);
		// A new request succeeds. Repeating it gives onAlreadyRequestFriendToYou with code 310.
		waitForAnswer("onSuccess " + olga.uid);
		new AsyncFriendRequest(game, asked).request(me, olga.uid);
		waitForAnswer("onAlreadyRequestFriendToYou " + olga.uid + " 310 You have already requested this user");

		AsyncDelegateFriendRequestAction acted = recorder(AsyncDelegateFriendRequestAction.class);
		new AsyncFriendRequestAction(game, acted).request(me, olga.uid, HubFriendRequestActionType.HubFriendRequestActionType_Cancel);
		// Cancelling the pending request succeeds, so a later accept finds it gone and reports
		// onAlreadyCancelBeforeAccept with 310.
		waitForAnswer("onSuccess " + olga.uid + " HubFriendRequestActionType_Cancel");
		new AsyncFriendRequestAction(game, acted).request(me, olga.uid, HubFriendRequestActionType.HubFriendRequestActionType_Accept);
		waitForAnswer("onAlreadyCancelBeforeAccept " + olga.uid + " HubFriendRequestActionType_Accept 310 The request was cancelled");
		// befriend links the two directly on the server. Cancelling then reports
		// onAlreadyAcceptBeforeCancel with the friend type, and the local list gains the friend.
		activeServer().hub.befriend(mia.uid, olga.uid);
		new AsyncFriendRequestAction(game, acted).request(me, olga.uid, HubFriendRequestActionType.HubFriendRequestActionType_Cancel);
		waitForAnswer("onAlreadyAcceptBeforeCancel " + olga.uid + " HubFriendRequestActionType_Cancel other_friends");
		waitFor(() -> me.getFriendsManager().isFriend(olga.uid));
		// Denying an incoming request succeeds and removes its key without creating a friendship.
		new AsyncFriendRequestAction(game, acted).request(me, pete.uid, HubFriendRequestActionType.HubFriendRequestActionType_Deny);
		waitForAnswer("onSuccess " + pete.uid + " HubFriendRequestActionType_Deny");
		assertFalse(requests.containsKey(pete.uid + ">" + mia.uid));
		assertFalse(friends(mia, pete));
	}

	@Test
	public void searchFindsMembersByNicknameAndByAddressBookEmails() throws Exception {
		member("quinn");
		member("quincy");
		login("rita");
		// The matches are left in HubConstant.searchedUsers: "quin" finds both nicknames in
		// creation order, each with status none.
		HubConstant.searchFriends("quin");
		called(typed(CSHubType.HubCommandType.HubCommandType_FriendSearch, 0), 1);
		assertEquals("[quinn/none,quincy/none,]", shown(HubConstant.searchedUsers));
		// An address-book search takes "|"-separated emails. Only the email belonging to a member
		// comes back.
		new AsyncFriendSearch(game, recorder(AsyncDelegateFriendSearch.class))
				.request(CSHub.getCurrentUser(), "nobody@example.com|quincy@example.com", RosemaryType.RequestFrom.AddressBook);
		waitForAnswer("onSuccess [quincy/none,]");
		// An empty search term fails with -1.
		HubConstant.searchFriends("");
		called(typed(CSHubType.HubCommandType.HubCommandType_FriendSearch, -1), 1);
	}

	@Test
	public void friendListComesByTypeAndPage() throws Exception {
		RosemaryServer.User sam = member("sam");
		for (String name : new String[] {"tia", "uma", "vic", "wes"}) {
			// Four friendships are made on the server before login. The one marked as having
			// played this game's index counts as a game friend.
			activeServer().hub.befriend(sam.uid, member(name).uid);
		}
		activeServer().hub.played(member("wes").uid, RosemarySharedData.getRosemarySharedData().gameIndex);
		login("sam");
		called(typed(CSHubType.HubCommandType.HubCommandType_FriendList, 0), 1);
		FriendsManager fm = CSHub.getCurrentUser().getFriendsManager();
		// The friend-list load during login splits them into 1 game friend and 3 other friends.
		assertEquals(1, fm.game_friends_count);
		assertEquals(3, fm.other_friends_count);
		assertEquals("wes", fm.getFriendsOfGame().get(0).nickname);
		// Asking for OtherFriends with 2 and 1 returns only vic, with status added, out of the
		// three other friends.
		new AsyncFriendList(game, recorder(AsyncDelegateFriendList.class))
				.request(CSHub.getCurrentUser(), sam.uid, 2, 1, RosemaryType.FriendType.OtherFriends);
		waitForAnswer("onSuccess [vic/added,] 2 1 1 3 OtherFriends");
	}

	@Test
	public void gameListsGameFriendsAndProfilesComeFromTheServer() throws Exception {
		RosemaryServer.User xena = member("xena"), yuri = member("yuri"), zoe = member("zoe");
		// Both users played game 202 and are friends, so each is the other's friend among that
		// game's players.
		activeServer().hub.played(xena.uid, "202");
		activeServer().hub.played(yuri.uid, "202");
		activeServer().hub.befriend(xena.uid, yuri.uid);
		login("xena");
		CurrentUser me = CSHub.getCurrentUser();
		// With 1 and 1 the count is "2" while one entry is listed, and that first entry is the
		// current game's index.
		HashMap<String, Object> games = new RosemaryWSGame().userGameList(me, xena.uid, 1, 1);
		assertEquals("2", games.get("count"));
		assertEquals(RosemarySharedData.getRosemarySharedData().gameIndex, ((GameItem) ((List<?>) games.get("games")).get(0)).gameindex);
		HashMap<String, Object> players = new RosemaryWSFriend().gameFriendList(me, 10, 0, "202");
		assertEquals("1", players.get("count"));
		assertEquals("[yuri/added,]", shown(players.get("friends")));

		int profile = CSHubType.HubCommandType.HubCommandType_UserProfile.ordinal();
		// The profile answer comes through callHubCallbackWithParam with a list of 3 strings led
		// by HubParamUser, and the command data 4 is passed back.
		HubConstant.getUserProfile(Long.parseLong(zoe.uid), 4);
		called("callHubCallbackWithParam(" + profile + ", 0, [HubParamUser, null, " + zoe.uid + "], 3, 4)", 1);
		assertTrue(engine().contains("engine: callHubAddUserData([" + zoe.uid + ", zoe, null, none, U, U, null, US, "));
		// An unknown uid gives -1 with an empty list and count 0.
		HubConstant.getUserProfile(999999, 4);
		called("callHubCallbackWithParam(" + profile + ", -1, [], 0, 4)", 1);
	}

	/**
	 * The caller awaits the answer line that the recording delegate writes.
	 */
	void modify(HubAccountInfoType type, String value, String password) {
		new AsyncAccountInfoModify(game, recorder(AsyncDelegateAccountInfoModify.class)).request(type, value, password);
	}

	@Test
	public void accountFieldsChangeOnTheServerAndOnTheUser() throws Exception {
		RosemaryServer.User anna = member("anna");
		login("anna");
		// A comment change needs no password and shows both on the local user and on the server's
		// record.
		modify(HubAccountInfoType.HubAccountInfoType_Comment, "hello", "");
		waitForAnswer("onSuccess anna HubAccountInfoType_Comment hello");
		assertEquals("hello", HubConstant.HubGetComment());
		assertEquals("hello", anna.comment);
		modify(HubAccountInfoType.HubAccountInfoType_CountryCode, "KR", "");
		waitForAnswer("onSuccess anna HubAccountInfoType_CountryCode KR");
		// The country code is read back in ISO 3166-1 alpha-2 form.
		assertEquals("KR", HubConstant.HubGetCountryCode("CountryCodeType_ISO3166_1_Alpha2"));
		// Changing the email demands the account password. A wrong one gives onFail with code 210;
		// the right one changes the email locally and on the server.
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
		// The image goes as Base64 text with its MD5 hash. The reply has result "100" and a
		// private avatar value containing the lower-case hash.
		String image = new String(Util.encodeBase64(png)), md5 = Util.getMD5Hash(png);
		RosemaryWSAccount account = new RosemaryWSAccount();
		HashMap<String, String> changed = account.privateAvatarModify(me, "image", image, md5);
		assertEquals("100", changed.get("result"));
		assertTrue(changed.get("privavatar").contains(md5.toLowerCase()));
		// A hash that does not match the image is refused with result "240".
		assertEquals("240", account.privateAvatarModify(me, "image", image, "0").get("result"));

		HashMap<String, Object> avatars = new RosemaryWSAuth().getPublicAvatarList();
		// The public avatar list maps each name in its "keys" list to a list of URLs, and the
		// first URL of the first key is chosen.
		String url = ((List<String>) avatars.get(((List<String>) avatars.get("keys")).get(0))).get(0);
		assertEquals("100", account.publicAvatarModify(me, url).get("result"));
		// The user's own profile then reports that URL as pubavatar.
		assertEquals(url, new RosemaryWSFriend().friendProfile(me, me.uid, 0, 0).get("pubavatar"));
	}

	@Test
	public void gameDataIsUploadedListedAndDownloadedThroughHubConstant() throws Exception {
		login("cleo");
		// command ids apart from the ordinals of the hub's own typed callbacks (login asks for the friend list: 26)
		long did = HubConstant.HubGetUniqueDeviceId();
		byte[] save = "level 7".getBytes("UTF-8");
		// Before any upload, the existence check fails with -1.
		HubConstant.HubCheckGameDataExist(220, did);
		called("callHubCallback(220, -1, [], 0)", 1);
		HubConstant.HubUploadGameData(221, did, false, "slot1", save, save.length);
		called("callHubCallback(221, 0, [], 0)", 1);
		// After the complete step with the session key, uploading the same slot again fails with
		// -1.
		HubConstant.HubUploadCompleteGameData(222, did, HubConstant.HubGetSessionKey());
		called("callHubCallback(222, 0, [], 0)", 1);
		HubConstant.HubUploadGameData(223, did, false, "slot1", save, save.length);
		called("callHubCallback(223, -1, [], 0)", 1);

		// The check now succeeds and leaves one record, slot1. Its date is formatted with the
		// given locale, zone and pattern.
		HubConstant.HubCheckGameDataExist(224, did);
		called("callHubCallback(224, 0, [], 0)", 1);
		assertEquals(1, HubConstant.HubGetGameDataSize());
		assertEquals("slot1", ((GameData) HubConstant.HubGetGameDataUploadInfo(0)).id);
		assertTrue(((GameData) HubConstant.HubGetGameDataUploadInfoEx(0, "en_US", "UTC", "yyyy-MM-dd")).date
				.matches("\\d{4}-\\d\\d-\\d\\d"));
		// The download returns the exact uploaded bytes. Completing the download works once, and a
		// second completion fails with -1.
		HubConstant.HubDownloadGameData(225, did, "slot1");
		called("callHubCallback(225, 0, [], 0)", 1);
		assertArrayEquals(save, (byte[]) HubConstant.HubGetGameData());
		HubConstant.HubDownloadCompleteGameData(226, did, HubConstant.HubGetSessionKey());
		called("callHubCallback(226, 0, [], 0)", 1);
		HubConstant.HubDownloadCompleteGameData(227, did, HubConstant.HubGetSessionKey());
		called("callHubCallback(227, -1, [], 0)", 1);
	}

	@Test
	public void avatarsAndFlagsReachTheEngine() throws Exception {
		RosemaryServer.User dan = member("dan");
		login("dan");
		// Fires a LoginAvatarDownload event whose five strings, led by HubParamAvatar, include the
		// uid and "7". The 3 is passed back.
		HubConstant.HubDownloadUserAvatar(dan.uid, activeServer().url() + "/avatar/pub" + dan.uid + "_m.png", "HubUserAvatarType_Public", "7", 3);
		called("callHubEventCallbackWithParam(" + CSHubType.HubEventType.HubEventType_LoginAvatarDownload.ordinal()
				+ ", [HubParamAvatar, 0, " + dan.uid + ", 1, 7], 5, 3)", 1);
		// (?s) lets .* cross line breaks, and the byte count must be a positive number without a
		// leading zero.
		assertTrue(engine().matches("(?s).*engine: callHubAddUserAvatar\\(" + dan.uid + ", HubUserAvatarType_Public, [1-9][0-9]* bytes\\).*"));
		assertEquals("US", HubConstant.HubGetCountryCode("CountryCodeType_ISO3166_1_Alpha2"));
		// Bytes 1 to 3 of a PNG file read "PNG", so the own country flag and the KR flag are both
		// checked to be PNG images.
		assertEquals("PNG", new String(HubConstant.HubGetCountryFlag("HubImageType_Png"), 1, 3, "US-ASCII"));
		assertEquals("PNG", new String(HubConstant.HubGetCountryFlagByCode("HubImageType_Png", "KR"), 1, 3, "US-ASCII"));
	}

	@Test
	public void pauseAndResumeTellTheServerTheUsersStatus() throws Exception {
		RosemaryServer.User eve = member("eve");
		// With no logged-in user, pause is refused with -24.
		assertEquals(-24, HubConstant.hubPause());
		login("eve");
		// Pause and resume return 0 before the server's online state changes, hence the waits.
		assertEquals(0, HubConstant.hubPause());
		waitFor(() -> !activeServer().hub.online(eve.uid));
		assertEquals(0, HubConstant.hubResume());
		waitFor(() -> activeServer().hub.online(eve.uid));
	}
}
