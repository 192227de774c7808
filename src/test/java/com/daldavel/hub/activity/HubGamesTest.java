/*
 * Exercises the Games tab, the game description and common web views, the direct-message screens,
 * the welcome notice and the swipe guide under Robolectric. One RosemaryServer per class serves
 * three featured games. Before every test, RosemarySharedData's private apiUrl is pointed at that
 * server by reflection, and the class restores it at the end. The hub is initialised with game id
 * 101 only when no CSHubInternal instance exists, and only then is that singleton cleared
 * afterwards. Screen tests build activities directly and drive WebView callbacks through
 * Robolectric shadows.
 */
package com.daldavel.hub.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.daldavel.jump.StartedGame.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.daldavel.hub.api.CSHub;
import com.daldavel.hub.api.CSHubSettings;
import com.daldavel.hub.api.resource.Resource;
import com.daldavel.hub.api.ui.Notification;
import com.daldavel.hub.api.ui.ViewPagerGuide;
import com.daldavel.hub.internal.CSHubInternal;
import com.daldavel.hub.rosemary.RosemarySharedData;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import rosemary.FeaturedGames;
import rosemary.RosemaryServer;

/** The Games tab against the Rosemary stand-in, the game and common web views, the DM screens, the welcome notice and the swipe guide. */
@RunWith(RobolectricTestRunner.class)
public class HubGamesTest {
	static RosemaryServer server;
	static Field apiUrl;
	/**
	 * Holds apiUrl's value from before this class ran; stopServer restores it.
	 */
	static Object savedApiUrl;
	/**
	 * Set only when this class created the CSHubInternal instance, so teardown clears that
	 * instance and no other.
	 */
	static boolean initialisedHere;

	@BeforeClass
	public static void startServer() throws Exception {
		server = new RosemaryServer(0);
		// The two flags decide the filters and the gallery. Ape Run alone has the first flag and
		// is the only paid game; Run and Chess have the second flag, so the gallery holds those
		// two.
		server.featured.games.add(new FeaturedGames.Game("201", "Ape Run", "Daldavel", true, true));
		server.featured.games.add(new FeaturedGames.Game("202", "Ape Golf", "Daldavel", false, false));
		server.featured.games.add(new FeaturedGames.Game("203", "Ape Chess", "Other", false, true));
		// apiUrl is private, so reflection opens it to save and later restore the shared
		// instance's value.
		apiUrl = RosemarySharedData.class.getDeclaredField("apiUrl");
		apiUrl.setAccessible(true);
		savedApiUrl = apiUrl.get(RosemarySharedData.getRosemarySharedData());
	}

	@AfterClass
	public static void stopServer() throws Exception {
		server.stop();
		apiUrl.set(RosemarySharedData.getRosemarySharedData(), savedApiUrl);
		if (initialisedHere) {
			// Nulls the static singleton so a later class initialises the hub afresh.
			Field instance = CSHubInternal.class.getDeclaredField("instance");
			instance.setAccessible(true);
			instance.set(null, null);
		}
	}

	@Before
	public void startHub() throws Exception {
		if (CSHubInternal.getInstance() == null) {
			// CSHub.initialize needs a main activity, and a plain Robolectric Activity serves,
			// with game id 101.
			Activity main = Robolectric.buildActivity(Activity.class).setup().get();
			CSHub.initialize(main, new CSHubSettings(main, "101", "YOUR_APP_ID", null), null);
			initialisedHere = true;
		}
		// Reset before every test because the offline test points the URL at a dead port.
		apiUrl.set(RosemarySharedData.getRosemarySharedData(), server.url() + "/hub");
	}

	static ActivityGames openGamesTab() throws Exception {
		ActivityGames games = Robolectric.buildActivity(ActivityGames.class).setup().get();
		// The games load asynchronously, so the tab is returned only once its list has items.
		waitFor(() -> games.listAdapter.getCount() > 0);
		return games;
	}

	static String names(ActivityGames games) {
		StringBuilder names = new StringBuilder();
		for (int i = 0; i < games.listAdapter.getCount(); i++) {
			// Joins each item's b field with commas, e.g. "Ape Run,Ape Golf,Ape Chess".
			names.append(names.length() > 0 ? "," : "").append(games.listAdapter.getItem(i).b);
		}
		return names.toString();
	}

	@Test
	public void gamesTabListsTheServersGamesFiltersThemAndOpensAGamesPage() throws Exception {
		ActivityGames games = openGamesTab();
		assertEquals("Ape Run,Ape Golf,Ape Chess", names(games));
		assertEquals(2, games.galleryAdapter.listData.size());
		// Ape Chess is the second game carrying the gallery flag, so the gallery's index 1 is its
		// banner, ending in banner203_m.png.
		assertTrue(games.galleryAdapter.listData.get(1).a.endsWith("/avatar/banner203_m.png"));

		// Paid keeps only Ape Run; Free keeps the other two in server order.
		games.findViewById(Resource.R("R.id.button_Paid")).performClick();
		assertEquals("Ape Run", names(games));
		games.findViewById(Resource.R("R.id.button_Free")).performClick();
		assertEquals("Ape Golf,Ape Chess", names(games));

		ListView list = games.listView;
		// After the free filter, clicking position 2 opens game 203's description, its URL built
		// from the server URL plus /games/203.html.
		list.performItemClick(null, 2, 0);
		Intent page = shadowOf(games).getNextStartedActivity();
		assertEquals(ActivityGamesDesc.class.getName(), page.getComponent().getClassName());
		assertEquals(server.url() + "/games/203.html", page.getStringExtra("url"));
	}

	@Test
	public void offlineGamesTabShowsAToastAndTheCachedList() throws Exception {
		// The first open fills the cache from the live server. The second asks port 1, where
		// nothing answers, and still lists the cached games alongside the offline toast.
		openGamesTab();
		apiUrl.set(RosemarySharedData.getRosemarySharedData(), "http://127.0.0.1:1/hub");
		ActivityGames offline = openGamesTab();
		assertEquals("Ape Run,Ape Golf,Ape Chess", names(offline));
		assertEquals(offline.getString(Resource.R("R.string.HUB_ERRORMSG_NETWORK_OFFLINE")), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void gamesListVersionFollowsTheServersGames() throws Exception {
		// Adding a game changes the featured version, and the tab is expected to store the
		// server's new version in its cache.
		String before = server.featured.version();
		server.featured.games.add(new FeaturedGames.Game("204", "Ape Kart", "Daldavel", true, false));
		try {
			ActivityGames games = openGamesTab();
			assertEquals(server.featured.version(), games.cache.gameListVersion);
			assertFalse(before.equals(games.cache.gameListVersion));
			assertEquals("Ape Run,Ape Golf,Ape Chess,Ape Kart", names(games));
		} finally {
			// Removes the fourth game even when an assertion fails, so later tests again see three
			// games.
			server.featured.games.remove(3);
		}
	}

	@Test
	public void gameDescriptionShowsItsProgressAndOpensLinksInTheGamesWebView() {
		Intent intent = new Intent().putExtra("url", "http://127.0.0.1/games/201.html");
		ActivityGamesDesc desc = Robolectric.buildActivity(ActivityGamesDesc.class, intent).setup().get();
		WebView web = (WebView) desc.findViewById(Resource.R("R.id.webview"));
		assertEquals("http://127.0.0.1/games/201.html", shadowOf(web).getLastLoadedUrl());

		// The chrome client is driven directly: progress 40 shows the bar at 40, and 100 hides it.
		shadowOf(web).getWebChromeClient().onProgressChanged(web, 40);
		assertEquals(View.VISIBLE, desc.progressBar.getVisibility());
		assertEquals(40, desc.progressBar.getProgress());
		shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
		assertEquals(View.GONE, desc.progressBar.getVisibility());

		// Returning true means the description view does not load the link itself but starts the
		// games web view with it.
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://127.0.0.1/buy/201"));
		Intent link = shadowOf(desc).getNextStartedActivity();
		ActivityGamesWebView page = Robolectric.buildActivity(ActivityGamesWebView.class, link).setup().get();
		WebView pageWeb = (WebView) page.findViewById(Resource.R("R.id.webview"));
		assertEquals("http://127.0.0.1/buy/201", shadowOf(pageWeb).getLastLoadedUrl());
		// Back steps through history while the page can go back, and finishes the screen once it
		// cannot.
		shadowOf(pageWeb).setCanGoBack(true);
		page.onBackPressed();
		assertEquals(1, shadowOf(pageWeb).getGoBackInvocations());
		assertFalse(page.isFinishing());
		shadowOf(pageWeb).setCanGoBack(false);
		page.onBackPressed();
		assertTrue(page.isFinishing());
	}

	@Test
	public void commonWebViewShowsTitleAndPageBackWalksTheHistoryAndTheBridgeCloses() throws Exception {
		Intent intent = new Intent().putExtra("title", "Notice").putExtra("url", "http://127.0.0.1/notice");
		ActivityCommonWebView view = Robolectric.buildActivity(ActivityCommonWebView.class, intent).setup().get();
		assertEquals("Notice", ((TextView) view.findViewById(Resource.R("R.id.navigationTitle"))).getText().toString());
		WebView web = (WebView) view.findViewById(Resource.R("R.id.webview"));
		assertEquals("http://127.0.0.1/notice", shadowOf(web).getLastLoadedUrl());

		ProgressBar progress = (ProgressBar) view.findViewById(Resource.R("R.id.hub_progressbar"));
		shadowOf(web).getWebViewClient().onPageStarted(web, "http://127.0.0.1/notice", null);
		// The main looper is drained after each callback so any posted UI work has run before the
		// progress bar is checked.
		ShadowLooper.idleMainLooper();
		assertEquals(View.VISIBLE, progress.getVisibility());
		shadowOf(web).getWebViewClient().onPageFinished(web, "http://127.0.0.1/notice");
		ShadowLooper.idleMainLooper();
		assertEquals(View.GONE, progress.getVisibility());

		shadowOf(web).setCanGoBack(true);
		// Here back arrives through onKeyDown and walks the history without finishing the screen.
		view.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(1, shadowOf(web).getGoBackInvocations());
		assertFalse(view.isFinishing());

		// The page registers a JavaScript bridge named HubJSBridge; invoking its close method by
		// reflection finishes the activity.
		Object bridge = shadowOf(web).getJavascriptInterface("HubJSBridge");
		Method close = bridge.getClass().getMethod("close");
		close.setAccessible(true);
		close.invoke(bridge);
		assertTrue(view.isFinishing());
	}

	@Test
	public void directMessageListOpensTheWriteScreenWhichAsksForALogin() {
		ActivityDirectMessage list = Robolectric.buildActivity(ActivityDirectMessage.class).setup().get();
		// The message list is the first child of the contents layout and has five rows.
		ListView rows = (ListView) ((LinearLayout) list.findViewById(Resource.R("R.id.contents"))).getChildAt(0);
		assertEquals(5, rows.getAdapter().getCount());
		rows.performItemClick(null, 0, 0);
		// A row click opens an options dialog, and its second item starts the write screen.
		AlertDialog options = (AlertDialog) ShadowDialog.getLatestDialog();
		options.getListView().performItemClick(null, 1, 1);
		Intent write = shadowOf(list).getNextStartedActivity();
		assertEquals(ActivityDirectMessageWrite.class.getName(), write.getComponent().getClassName());

		ActivityDirectMessageWrite writer = Robolectric.buildActivity(ActivityDirectMessageWrite.class, write).setup().get();
		// Logging out first makes the send fail with the login prompt toast checked below; the
		// looper is drained so that toast is raised.
		if (CSHub.isUserLoggedIn()) {
			CSHubInternal.getInstance().logoutUser();
		}
		writer.clickBtnSend(null);
		ShadowLooper.idleMainLooper();
		assertEquals("폴스트 로그인", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void welcomeNoticeShowsTheUserInTheGamesView() throws Exception {
		Activity main = CSHubInternal.getInstance().getMainActivity();
		View notice = main.findViewById(Resource.R("R.id.AutoLogin_Container"));
		TextView name = main.findViewById(Resource.R("R.id.AutoLogin_Username"));
		// The notice lives in the main activity given to CSHub.initialize; hiding it first shows
		// that playWelcome is what makes it visible.
		notice.setVisibility(View.GONE);

		Bitmap avatar = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
		// A 4x4 bitmap serves as the avatar; the notice must show the name and carry a running
		// animation.
		assertTrue(Notification.playWelcome("alice", avatar));
		waitFor(() -> notice.getVisibility() == View.VISIBLE);
		assertEquals("alice", name.getText().toString());
		assertNotNull(notice.getAnimation());
	}

	@Test
	public void swipeGuideShowsOnlyTheFirstThreeTimes() {
		Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
		ViewPager pager = new ViewPager(screen);
		screen.setContentView(pager);
		// Each guide is a new instance, yet only the first three show their popup. The fourth
		// shows nothing, so the guide keeps its show count outside the instance.
		for (int i = 0; i < 3; i++) {
			ViewPagerGuide guide = new ViewPagerGuide(screen, pager);
			guide.startAnimation();
			ShadowLooper.idleMainLooper();
			assertTrue(shadowOf(screen.getApplication()).getLatestPopupWindow().isShowing());
			guide.stopAnimation();
			ShadowLooper.idleMainLooper();
			assertFalse(shadowOf(screen.getApplication()).getLatestPopupWindow().isShowing());
		}
		ViewPagerGuide fourth = new ViewPagerGuide(screen, pager);
		fourth.startAnimation();
		ShadowLooper.idleMainLooper();
		assertFalse(shadowOf(screen.getApplication()).getLatestPopupWindow().isShowing());
	}
}
