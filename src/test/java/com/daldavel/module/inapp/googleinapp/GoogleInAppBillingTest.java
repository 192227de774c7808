/*
 * Runs the Google module against BillingService: serve hands each service intent the game started
 * to a Robolectric-built service, whose answers come back to the module. BillingService.paidItem
 * chooses the item that counts as paid and is cleared after each test. start() builds the module
 * with auto-verify on, and tests that restart the store call storeStart again.
 */
package com.daldavel.module.inapp.googleinapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

import android.content.Intent;

import com.android.vending.billing.BillingDatabase;
import com.android.vending.billing.BillingService;
import com.daldavel.module.inapp.BillingTest;
import com.daldavel.module.inapp.DefaultBilling;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

/** The Google flow: the module asks the billing service, whose answers come back through its handler. */
public class GoogleInAppBillingTest extends BillingTest {
	@Before
	public void start() {
		storeStart(true);
	}

	@After
	public void unpay() {
		BillingService.paidItem = null;
	}

	private void storeStart(boolean autoVerify) {
		// A new module is built on every store start, before InAppInitialize.
		new GoogleInAppBilling(game);
		DefaultBilling.InAppInitialize(new String[] { "item1" }, "app1", autoVerify, 7);
		DefaultBilling.InAppStoreStart();
	}

	/** Android hands each started service intent to the billing service; then the result the engine got. */
	private String serve() throws Exception {
		shadowMainLooper().idle();
		// The looper is idled after each service run because an answer can start another service
		// intent; the loop stops when none is queued.
		for (Intent intent; (intent = shadowOf(game).getNextStartedService()) != null; shadowMainLooper().idle()) {
			Robolectric.buildService(BillingService.class, intent).create().startCommand(0, 1);
		}
		return awaitResult(GoogleInAppBilling.class);
	}

	private String buy() throws Exception {
		DefaultBilling.InAppBuyItem("item1", 1, "user1", "order1");
		return serve();
	}

	private int rows(boolean sended) {
		BillingDatabase db = new BillingDatabase(game);
		// Sent rows (or purchase rows when sended is false) plus kept logs, so 0 means nothing is
		// left to report or send.
		int n = (sended ? db.getSendedData() : db.getPurchaseData()).length + db.getLogData().length;
		db.close();
		return n;
	}

	@Test
	public void buyIsCancelledUnlessPaid() throws Exception {
		assertEquals("7, 4, \"item1\", 1, \"user1\", \"order1\", [\"User canceled.\"])", buy());
	}

	@Test
	public void paidBuyIsReportedAndFinishSendsItsLog() throws Exception {
		BillingService.paidItem = "item1";
		String result = buy();
		// The paid result carries "1", "GoogleInApp" and the order JSON.
		assertTrue(result, result.startsWith("7, 2, \"item1\", 1, \"user1\", \"order1\", [\"1\", \"GoogleInApp\", \"{\"orders\""));
		DefaultBilling.InAppBuyFinish();
		awaitResult(GoogleInAppBilling.class);
		assertEquals(1, logs.size());
		assertTrue(logs.get(0), logs.get(0).contains("\"transaction\""));
		assertEquals("nothing left to report or send", 0, rows(true));
	}

	@Test
	public void withoutAutoVerifyFinishAlsoSendsItsLog() throws Exception {
		storeStart(false);
		BillingService.paidItem = "item1";
		assertTrue(buy().startsWith("7, 2, \"item1\", 1, \"user1\", \"order1\", [\"1\", \"GoogleInApp\", \"{\"orders\""));
		DefaultBilling.InAppBuyFinish();
		awaitResult(GoogleInAppBilling.class);
		assertEquals(1, logs.size());
		// Without auto-verify the finish still sends the log and leaves no purchase or log rows.
		assertEquals(0, rows(false));
	}

	@Test
	public void purchaseNotFinishedIsReportedAgainAtNextStoreStart() throws Exception {
		BillingService.paidItem = "item1";
		buy();
		storeStart(true);
		awaitResult(GoogleInAppBilling.class);
		// Without InAppBuyFinish the purchase is reported again at the next store start; two
		// matches split the output into three parts, giving 2.
		assertEquals(engine(), 2, engine().split("InAppResult\\(7, 2, ").length - 1);
	}

	@Test
	public void restoreHandsBackThePaidItem() throws Exception {
		BillingService.paidItem = "item1";
		DefaultBilling.InAppRestoreItem("user1");
		// A restore is reported with code 5.
		assertTrue(serve().startsWith("7, 5, "));
	}
}
