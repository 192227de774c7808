/*
 * Drives a TapjoyManager built on the started game's view, steering its answers through
 * TapjoyConnect's static points and fullScreenAd fields. Each test calls the manager, then
 * results() drains the game view's queue and pulls every tapjoyResult argument out of the engine
 * log as one space-separated string. The last test gives the manager a notifier, so its answer
 * goes to the UI thread and the engine gets nothing.
 */
package com.daldavel.tapjoy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

import com.daldavel.jump.StartedGame;
import com.daldavel.module.view.SurfaceViewWrapper;
import com.tapjoy.TapjoyConnect;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Tapjoy in the started game: each answer reaches the engine through tapjoyResult, queued on the game view. */
public class TapjoyManagerTest extends StartedGame {
	private SurfaceViewWrapper glView;
	private TapjoyManager tapjoy;

	@Before
	public void connect() {
		// The results are queued on this view, so the manager must be given the game's own view,
		// found by its resource name.
		glView = (SurfaceViewWrapper) game.findViewById(game.getResources().getIdentifier("glsurfaceview", "id", game.getPackageName()));
		tapjoy = new TapjoyManager(game, glView);
		tapjoy.setConnectInfo("app1", "key1");
		tapjoy.tapjoyConnect();
	}

	@After
	public void noPointsNoAd() {
		// These fields are static, so without this reset a balance or an ad from one test would
		// carry into the next.
		TapjoyConnect.points = 0;
		TapjoyConnect.fullScreenAd = false;
	}

	/** The tapjoyResult arguments the engine received, once the game view has run what was queued. */
	private String results() throws Exception {
		// The latch runnable is queued after any results already queued, so once it has run
		// (within 30 seconds) those results are in the engine log.
		final CountDownLatch done = new CountDownLatch(1);
		glView.queueEvent(new Runnable() {
			public void run() { done.countDown(); }
		});
		assertTrue(done.await(30, TimeUnit.SECONDS));
		StringBuilder results = new StringBuilder();
		// Takes each tapjoyResult argument in log order, minus sign included, so
		// "tapjoyResult(-3)" adds "-3".
		for (Matcher m = Pattern.compile("engine: tapjoyResult\\((-?\\d+)\\)").matcher(engine()); m.find();) {
			results.append(results.length() > 0 ? " " : "").append(m.group(1));
		}
		return results.toString();
	}

	@Test
	public void pointsAreGotAwardedAndSpentWithinTheBalance() throws Exception {
		assertTrue(engine().contains("engine: tapjoyInitialize()"));
		tapjoy.getPoints();
		tapjoy.awardPoints(7);
		tapjoy.spendPoints(5);
		tapjoy.spendPoints(5);
		// Balances come back times 100 (4 points gives 400 in the next test): 0, then 7 gives 700,
		// then 7 - 5 = 2 gives 200; the second spend of 5 exceeds 2 and gets -3 with no balance.
		assertEquals("1 0 4 700 3 200 -3", results());
	}

	@Test
	public void earnedPointsReachTheEngineWithTheNewBalance() throws Exception {
		TapjoyConnect.points = 4;
		tapjoy.earnedTapPoints(4);
		assertEquals("1 400", results());
	}

	@Test
	public void offersAndFeaturedAppAnswerWhenTheGameComesBack() throws Exception {
		tapjoy.showOffers();
		tapjoy.onActivityPaused();
		tapjoy.onActivityResumed();
		tapjoy.getFeaturedApp();
		TapjoyConnect.fullScreenAd = true;
		tapjoy.getFeaturedApp();
		assertEquals("5 -2 2 0", results());
	}

	@Test
	public void withANotifierResultsGoToTheUiInstead() throws Exception {
		final int[] got = new int[2];
		TapjoyConnect.points = 3;
		tapjoy = new TapjoyManager(game, glView, new TapjoyManagerNotifier() {
			public void onTapjoyResultInUi(int msg, int points) {
				got[0] = msg;
				got[1] = points;
			}
		});
		tapjoy.getPoints();
		// Runs what the notifier path posted to the main looper; nothing went to the engine, so
		// results() is empty.
		shadowMainLooper().idle();
		assertEquals(1, got[0]);
		assertEquals(3, got[1]);
		assertEquals("", results());
	}
}
