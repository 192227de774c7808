/*
 * Drives the hub's job entry points in HubConstant from an already started game and checks two
 * things: the values the jobs return at once, and the callback lines they later leave in the
 * engine log. Two Rosemary servers, a main one and a test one, are started once for the class; the
 * other hub test classes reuse these same static start and stop methods. Tests create members on
 * whichever server is active with member, sign in through login, and wait for each asynchronous
 * answer with callback. callback counts how often each call string has already been consumed, so a
 * repeated answer such as a second logout only matches a new occurrence.
 */
package com.daldavel.hub.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.wifi.WifiManager;

import com.daldavel.hub.api.CSHub;
import com.daldavel.hub.api.CSHubType;
import com.daldavel.hub.api.async.AsyncDMRead;
import com.daldavel.hub.api.asyncdelegate.AsyncDelegateDMRead;
import com.daldavel.hub.api.resource.User;
import com.daldavel.hub.api.resource.dm.DirectMessage;
import com.daldavel.hub.api.resource.dm.MessageViaInfo;
import com.daldavel.hub.internal.CSHubInternal;
import com.daldavel.hub.rosemary.RosemarySharedData;
import com.daldavel.hub.util.Util;
import com.daldavel.jump.StartedGame;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import rosemary.RosemaryServer;

/** The hub jobs as the engine calls them through HubConstant in the started game, against the Rosemary stand-in. */
public class HubCoreJobsTest extends StartedGame {
	static RosemaryServer server, testServer;

	@BeforeClass
	public static void startServers() throws Exception {
		// Only the port of each URI in the rosemary.server and rosemary.testserver system
		// properties is used; if a property is unset, URI.create gets null and throws.
		server = new RosemaryServer(URI.create(System.getProperty("rosemary.server")).getPort());
		testServer = new RosemaryServer(URI.create(System.getProperty("rosemary.testserver")).getPort());
	}

	@AfterClass
	public static void stopServers() {
		server.stop();
		testServer.stop();
	}

	@Before
	public void loggedOut() throws Exception {
		if (CSHub.isUserLoggedIn()) {
			// Job id 99 is kept for this cleanup; the callback waits for its answer, whatever the
			// result code, before the test begins.
			HubConstant.HubLogout(99);
			callback("callHubCallback(99, ");	// a user left by another test class may be on a stopped server
		}
	}

	static RosemaryServer activeServer() {
		// The helpers follow whichever server the shared data says the hub is using, so the setup
		// data lands where the hub will look.
		return RosemarySharedData.isUseTestServer() ? testServer : server;
	}

	static RosemaryServer.User member(String name) {
		// The first user with a matching nickname is returned, so calling this again reuses the
		// account.
		for (RosemaryServer.User u : activeServer().users.values()) {
			if (u.nickname.equals(name)) {
				return u;
			}
		}
		return activeServer().addUser(name, name + "@example.com", "pw-" + name);
	}

	/**
	 * Holds, per call string, how many of its occurrences in the engine log the test has already
	 * consumed; it is an instance field, so each test starts with an empty map.
	 */
	private final java.util.Map<String, Integer> seen = new java.util.HashMap<String, Integer>();

	/** waits for the next time the engine gets this call (each one is taken once) */
	void callback(String call) throws Exception {
		// The string is quoted because calls contain parentheses and brackets, and a limit of -1
		// keeps trailing empty pieces, so the count stays right when the log ends with the call.
		// For example, "x engine: C y engine: C" splits into 3 pieces, which is 2 occurrences;
		// with taken at 1, the wait passes.
		final int taken = seen.containsKey(call) ? seen.get(call) : 0;
		waitFor(() -> engine().split(java.util.regex.Pattern.quote("engine: " + call), -1).length - 1 > taken);
		// The count only advances after the wait succeeds, so the next wait for the same string
		// needs one more occurrence.
		seen.put(call, taken + 1);
	}

	void login(String name) throws Exception {
		member(name);
		// A return of 0 only means the job was accepted; the server's answer arrives later as
		// callback result 0.
		assertEquals(0, HubConstant.HubLogin(5, name, "pw-" + name));
		callback("callHubCallback(5, 0, [], 0)");
		assertTrue(CSHub.isUserLoggedIn());
	}

	@Test
	public void startingTheGameInitialisesTheHubWithTheEnginesAppId() {
		assertTrue(engine().contains("engine: callCSHubInitialize() -> HubInitialize(101, 0)"));
		assertTrue(HubConstant.isHubInit);
		assertEquals("101", CSHubInternal.getInstance().getSettings().gameIndex);
		assertEquals("101", RosemarySharedData.getRosemarySharedData().gameIndex);
		assertFalse(HubConstant.HubIsShowHubIcon());
	}

	@Test
	public void hubIconShowsAndHides() throws Exception {
		assertEquals(0, HubConstant.HubShowHubIcon(1));
		waitFor(() -> HubConstant.HubIsShowHubIcon());
		assertEquals(0, HubConstant.HubHideHubIcon());
		waitFor(() -> !HubConstant.HubIsShowHubIcon());
	}

	@Test
	public void loginGivesTheEngineTheUserAndItsFields() throws Exception {
		RosemaryServer.User alice = member("alice");
		login("alice");
		// The user data the engine receives begins with the server's uid and the nickname.
		assertTrue(engine().contains("engine: callHubAddUserData([" + alice.uid + ", alice, "));
		assertEquals("alice", HubConstant.HubGetUsername());
		assertEquals("alice@example.com", HubConstant.HubGetEmailAddress());
		// The engine gets the uid as a long, parsed from the server's string uid.
		assertEquals(Long.parseLong(alice.uid), HubConstant.HubGetUniqueUserId());
		assertEquals("HubUserGenderType_Unknown", HubConstant.HubGetGender());
		assertEquals("HubUserBloodType_Unknown", HubConstant.HubGetBloodtype());
		assertEquals("HubAccessLevelType_Everyone", HubConstant.HubGetAccessLevelType());
		assertEquals("United States", HubConstant.HubGetCountryName());
		assertNotNull(HubConstant.HubGetAvatar("HubUserAvatarType_Public", "HubImageType_Png"));
		// The stored password comes back in encrypted form, and decryptWithUdid recovers the plain
		// text.
		assertEquals("pw-alice", HubConstant.decryptWithUdid(HubConstant.HubGetPassword()));
		// A second login while a user is signed in is refused straight away with -10.
		assertEquals(-10, HubConstant.HubLogin(5, "alice", "pw-alice"));
	}

	@Test
	public void wrongPasswordOrUnknownUserFailsForLoginAndLoginEx() throws Exception {
		member("bob");
		// A wrong password and an unknown user both answer -36, through both HubLogin and
		// HubLoginEx.
		HubConstant.HubLogin(5, "bob", "wrong");
		callback("callHubCallback(5, -36, [], 0)");
		HubConstant.HubLoginEx(6, "nobody", "pw", 0, false, false);
		callback("callHubCallback(6, -36, [], 0)");
		assertFalse(CSHub.isUserLoggedIn());
	}

	@Test
	public void loginExWithASavedPasswordDecryptsItWithTheDevice() throws Exception {
		member("carol");
		// setJoinTempPassword gives the saved form of the password, which HubLoginEx accepts here
		// in place of the plain one.
		String saved = HubConstant.setJoinTempPassword("pw-carol");
		HubConstant.HubLoginEx(6, "carol", saved, 0, true, true);
		callback("callHubCallback(6, 0, [], 0)");
		assertEquals("carol", HubConstant.HubGetUsername());
		// the same password saved again reads differently: nothing shows that two saved values are equal
		assertNotEquals(saved, HubConstant.setJoinTempPassword("pw-carol"));
	}

	@Test
	public void logoutEndsTheSessionOnTheServer() throws Exception {
		login("dave");
		long uid = HubConstant.HubGetUniqueUserId();
		long did = HubConstant.HubGetUniqueDeviceId();
		String key = HubConstant.HubGetSessionKey();
		// After a real logout, the old session key is refused with -66, and a second logout with
		// nobody signed in answers -1.
		HubConstant.HubLogout(9);
		callback("callHubCallback(9, 0, [], 0)");
		assertFalse(CSHub.isUserLoggedIn());
		HubConstant.HubLoginWithSessionKey(10, uid, did, key);
		callback("callHubCallback(10, -66, [], 0)");
		assertFalse(CSHub.isUserLoggedIn());
		HubConstant.HubLogout(9);
		callback("callHubCallback(9, -1, [], 0)");
	}

	@Test
	public void sessionKeyLoginResumesALiveSession() throws Exception {
		login("erin");
		long uid = HubConstant.HubGetUniqueUserId();
		long did = HubConstant.HubGetUniqueDeviceId();
		String key = HubConstant.HubGetSessionKey();
		// Unlike HubLogout in the test above, this leaves the key usable: the session-key job
		// answers 0 with it, and the key is unchanged afterwards.
		CSHubInternal.getInstance().logoutUser();
		HubConstant.HubLoginWithSessionKey(10, uid, did, key);
		callback("callHubCallback(10, 0, [], 0)");
		assertEquals("erin", HubConstant.HubGetUsername());
		assertEquals(key, HubConstant.HubGetSessionKey());
	}

	@Test
	public void refreshSessionKeyReplacesTheKey() throws Exception {
		login("frank");
		String key = HubConstant.HubGetSessionKey();
		HubConstant.HubRefreshSessionKey(7);
		callback("callHubCallback(7, 0, [], 0)");
		assertNotEquals(key, HubConstant.HubGetSessionKey());
		HubConstant.HubLogout(9);
		callback("callHubCallback(9, 0, [], 0)");
		// With no user signed in, a refresh answers -1.
		HubConstant.HubRefreshSessionKey(7);
		callback("callHubCallback(7, -1, [], 0)");
	}

	@Test
	public void lastLoginInformationNamesTheLastUserOfTheDevice() throws Exception {
		login("grace");
		HubConstant.HubGetLastLoginInformation(8);
		callback("callHubCallback(8, 0, [], 0)");
		assertEquals("grace", HubConstant.HubGetLastLoginUsername());
		assertEquals("grace@example.com", HubConstant.HubGetLastLoginEmailAddress());
	}

	@Test
	public void lastLoginInformationAnswersOnADeviceWhoseWifiGivesNoMacAddress() throws Exception {
		WifiManager wifi = (WifiManager) CSHubInternal.getInstance().getMainActivity().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		String mac = wifi.getConnectionInfo().getMacAddress();
		// With the MAC cleared on the Wi-Fi connection info and the hub's cached macBase64 cleared
		// too, the job has to answer without any MAC address.
		ReflectionHelpers.setField(wifi.getConnectionInfo(), "mMacAddress", null);
		ReflectionHelpers.setField(CSHubInternal.getInstance(), "macBase64", null);
		login("hank");
		HubConstant.HubGetLastLoginInformation(8);
		callback("callHubCallback(8, 0, [], 0)");
		assertEquals("hank", HubConstant.HubGetLastLoginUsername());
		// The MAC is only put back if every assertion above passed.
		ReflectionHelpers.setField(wifi.getConnectionInfo(), "mMacAddress", mac);
	}

	@Test
	public void tempUserJoinsAndLogsIn() throws Exception {
		HubConstant.joinTempUser(11);
		// The join uses job id 11 and the temp login uses 12; the temp user's uid becomes the
		// signed-in uid.
		callback("callHubCallback(11, 0, [], 0)");
		assertTrue(HubConstant.hasTempUser());
		long uid = HubConstant.getTempUserUniqueUserId();
		HubConstant.loginTempUser(12);
		callback("callHubCallback(12, 0, [], 0)");
		assertTrue(HubConstant.isLoginTempUser());
		assertEquals(uid, HubConstant.HubGetUniqueUserId());
	}

	@Test
	public void directMessagesWithAGameItemAnInviteAndAnImageAreWrittenAndRead() throws Exception {
		RosemaryServer.User heidi = member("heidi");
		login("ivan");
		// Server messages persist between tests, so each wait counts from this baseline.
		int before = activeServer().messages.size();
		// The game item is set before DMWrite so that it goes with the next message; the invite
		// below works the same way.
		HubConstant.DMWriteSetGameItem("app1", "sword", "a sword", true, "http://127.0.0.1/i.png", "{\"power\":3}", "2030-01-01");
		// An empty byte array sends a message with no image.
		HubConstant.DMWrite(heidi.uid, "take it", new byte[0]);
		waitFor(() -> activeServer().messages.size() == before + 1);
		HubConstant.DMWriteSetGameInvite("app1", "http://127.0.0.1/icon.png", "join me", "{\"room\":7}", "", "", false);
		HubConstant.DMWrite(heidi.uid, "come", new byte[0]);
		waitFor(() -> activeServer().messages.size() == before + 2);
		HubConstant.DMWrite(heidi.uid, "look", Util.getByteArrFromBitmap(Bitmap.createBitmap(6, 4, Bitmap.Config.ARGB_8888)));
		waitFor(() -> activeServer().messages.size() == before + 3);

		HubConstant.HubLogout(9);
		callback("callHubCallback(9, 0, [], 0)");
		login("heidi");
		HubConstant.DMRead(false, "HubDMReadReadTargetType_Received", "HubDMReadReadType_Unread", "");
		// The DMRead answer arrives under the ordinal of HubCommandType_DMRead, not under a job id
		// the caller chooses.
		callback("callHubCallback(" + CSHubType.HubCommandType.HubCommandType_DMRead.ordinal() + ", 0, [], 0)");
		final List<DirectMessage> read = new ArrayList<DirectMessage>();
		// The messages themselves are fetched with AsyncDMRead and collected in read; onFail
		// ignores errors, so a failure shows up as a timeout in the wait below.
		new AsyncDMRead(game, new AsyncDelegateDMRead() {
			public void onSuccess(Object data, ArrayList<User> users, ArrayList<MessageViaInfo> vias, ArrayList<DirectMessage> messages) {
				read.addAll(messages);
			}

			public void onFail(Object data, String code, String message) {
			}
		}).request(CSHub.getCurrentUser(), false, CSHubType.HubDMReadReadTargetType.HubDMReadReadTargetType_Received,
				CSHubType.HubDMReadReadType.HubDMReadReadType_Unread, "");
		// The assertions below assume send order: the item first, then the invite, then the 6 by 4
		// image.
		waitFor(() -> read.size() == 3);
		assertEquals("ivan", activeServer().users.get(read.get(0).getSenderuid()).nickname);
		assertEquals(3, read.get(0).getHubgameitem().getItemvar().getInt("power"));
		assertEquals(7, read.get(1).getHubgameinvite().getInvitevar().getInt("room"));
		assertEquals(6, read.get(2).getAttachment().getImg().getWidth());
	}

	@Test
	public void testServerIsAnotherServer() throws Exception {
		// judy exists only on the main server, so once the test server is active her login answers
		// -36 until she is added there; login then finds her there through member.
		server.addUser("judy", "judy@example.com", "pw-judy");
		assertEquals(0, HubConstant.HubUseTestServer());
		HubConstant.HubLogin(5, "judy", "pw-judy");
		callback("callHubCallback(5, -36, [], 0)");
		testServer.addUser("judy", "judy@example.com", "pw-judy");
		login("judy");
	}
}
