package com.daldavel.hub.activity;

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
import com.daldavel.hub.api.async.AsyncDMRead;
import com.daldavel.hub.api.asyncdelegate.AsyncDelegateDMRead;
import com.daldavel.hub.api.resource.User;
import com.daldavel.hub.api.resource.dm.MessageViaInfo;
import com.daldavel.hub.api.resource.dm.DirectMessage;
import com.daldavel.hub.api.ui.Dashboard;
import com.daldavel.hub.internal.CSHubInternal;
import com.daldavel.hub.rosemary.RosemarySharedData;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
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
}
