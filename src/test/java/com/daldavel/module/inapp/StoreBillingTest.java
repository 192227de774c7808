/*
 * Shared tests for the two stores whose purchase screen writes its answer into the store's
 * BillingDatabase, which the module reports on resume or at store start. A subclass passes the
 * module, the screen, its store code and an error value and code, and implements setPaid. Each
 * test builds the module on the game and initializes it with "item1", "app1" and 7, which starts
 * every result. The database is reached by reflection, so one test body serves both stores'
 * classes.
 */
package com.daldavel.module.inapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;

/** The olleh and OZ flows: the purchase screen writes its answer to the database, the module reports it when the game comes back. */
public abstract class StoreBillingTest extends BillingTest {
	private final Class<? extends DefaultBilling> module;
	private final Class<? extends Activity> screen;
	private final String storeCode;
	private final String[] storeError;

	/** module and screen of one store, its code in the success record, an error value and code as that store answers them */
	protected StoreBillingTest(Class<? extends DefaultBilling> module, Class<? extends Activity> screen, String storeCode, String... storeError) {
		this.module = module;
		this.screen = screen;
		this.storeCode = storeCode;
		this.storeError = storeError;
	}

	/**
	 * Makes the given item paid; null turns paying off again after each test.
	 */
	protected abstract void setPaid(String pid);

	/** calls the store's BillingDatabase (same API in both stores) and closes it */
	private Object db(String method, Class<?>[] types, Object... args) throws Exception {
		// The class is looked up in the module's own package, and each call opens and closes its
		// own database handle.
		Class<?> type = Class.forName(module.getPackage().getName() + ".BillingDatabase");
		Object db = type.getConstructor(Context.class).newInstance(game.getApplicationContext());
		Object ret = type.getMethod(method, types).invoke(db, args);
		type.getMethod("close").invoke(db);
		return ret;
	}

	/** a purchase left in the database as the purchase screen writes it */
	private void leavePurchase(String result, String errorCode, String errorMsg) throws Exception {
		// updatePurchase takes eleven String parameters; the row is keyed by makeHash("order1")
		// like a real purchase of order1.
		Class<?>[] types = new Class<?>[11];
		Arrays.fill(types, String.class);
		db("updatePurchase", types, DefaultBilling.makeHash("order1"), "item1", "1", "user1", null, result, errorCode, errorMsg, "2012-01-01 00:00:00", null, "order1");
	}

	private int purchases() throws Exception {
		return ((String[][]) db("getPurchaseData", new Class<?>[0])).length;
	}

	private int logsKept() throws Exception {
		return ((String[][]) db("getLogData", new Class<?>[0])).length;
	}

	@Before
	public void initialize() throws Exception {
		module.getConstructor(Activity.class).newInstance(game);
		assertEquals(1, DefaultBilling.InAppInitialize(new String[] { "item1" }, "app1", false, 7));
	}

	@After
	public void unpay() {
		setPaid(null);
	}

	/**
	 * The purchase screen writes its answer and finishes during setup; InAppResume then makes the
	 * module report it.
	 */
	private String buy() throws Exception {
		DefaultBilling.InAppStoreStart();
		DefaultBilling.InAppBuyItem("item1", 1, "user1", "order1");
		shadowMainLooper().idle();
		Intent intent = shadowOf(game).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		Activity view = Robolectric.buildActivity(screen, intent).setup().get();
		assertTrue("the purchase screen closes", view.isFinishing());
		DefaultBilling.InAppResume();
		return awaitResult(module);
	}

	@Test
	public void buyIsCancelledUnlessPaid() throws Exception {
		assertEquals("7, 4, \"item1\", 1, \"user1\", \"order1\", [\"User Canceled.\"])", buy());
		// A cancel leaves no purchase row.
		assertEquals(0, purchases());
	}

	@Test
	public void paidBuyIsReportedAndFinishSendsItsLog() throws Exception {
		setPaid("item1");
		assertTrue(buy().startsWith("7, 2, \"item1\", 1, \"user1\", \"order1\", [\"" + storeCode + "\", "));
		// A paid purchase stays in the database until InAppBuyFinish, which removes it and sends a
		// log with state 1 and the app id.
		assertEquals("kept until the game finishes it", 1, purchases());
		DefaultBilling.InAppBuyFinish();
		awaitResult(module);
		assertEquals(0, purchases());
		assertEquals(1, logs.size());
		assertTrue(logs.get(0), logs.get(0).contains("\"state\":1"));
		assertTrue(logs.get(0), logs.get(0).contains("\"appid\":\"app1\""));
		assertEquals("sent logs are removed", 0, logsKept());
	}

	@Test
	public void purchaseLeftInDatabaseIsReportedAtStoreStart() throws Exception {
		// A row written while the game was away is reported at store start with code 2.
		leavePurchase("onResultPurchase", null, "ok");
		DefaultBilling.InAppStoreStart();
		assertTrue(awaitResult(module).startsWith("7, 2, \"item1\", 1, \"user1\", \"order1\""));
	}

	@Test
	public void restoredItemLeftInDatabaseIsReportedOnce() throws Exception {
		// A restored item is reported with code 5 and its row removed at once.
		leavePurchase("onRestore", "1", "15");
		DefaultBilling.InAppStoreStart();
		assertTrue(awaitResult(module).startsWith("7, 5, \"item1\", 1, \"user1\", \"order1\""));
		assertEquals(0, purchases());
	}

	@Test
	public void storeErrorIsReportedAndLoggedAndLogSentAtStoreEnd() throws Exception {
		// With the server down the log send fails and the log stays in the database;
		// startLogServer then binds a new port and updates the property, so InAppStoreEnd sends
		// the kept log with state 2.
		server.stop(0);
		leavePurchase("onError", storeError[0], storeError[1]);
		DefaultBilling.InAppStoreStart();
		assertTrue(awaitResult(module).startsWith("7, 3, \"item1\", 1, \"user1\", \"order1\", [\"" + storeError[0]));
		assertEquals("log kept while the server is down", 1, logsKept());
		logs.clear();
		startLogServer();
		DefaultBilling.InAppStoreEnd();
		awaitResult(module);
		assertEquals(1, logs.size());
		assertTrue(logs.get(0), logs.get(0).contains("\"state\":2"));
		assertEquals(0, logsKept());
	}
}
