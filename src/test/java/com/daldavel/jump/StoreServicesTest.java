/*
 * Calls MainActivity's static purchase and login entry points as the engine does, while
 * Purchase.setPaid and Matrix.setAnswer choose the SDK's answers. Outcomes are read from the
 * captured engine output, the SdkHttpTask log tag and MainActivity's static fields. Each call
 * posts its work to the main looper, so every test idles it before checking.
 */
package com.daldavel.jump;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.AsyncTask;
import android.os.Looper;

import com.qihoo.gamecenter.sdk.buildin.Matrix;
import com.qihoo.gamecenter.sdk.demo.appserver.TokenInfo;

import mm.purchasesdk.Purchase;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

/** MM purchase and Qihoo 360 login, contacts and score, started as the engine starts them. */
public class StoreServicesTest extends StartedGame {
	@Test
	public void mmOrderAnswersTheEngineUnpaidOrPaid() {
		// Unpaid, the engine gets 0 with the order's count echoed, here 3.
		MainActivity.OrderMMItem("30000000000003", 3);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(engine(), engine().contains("MMBillingCallback(0, 3)"));
		Purchase.setPaid(true);
		try {
			MainActivity.OrderMMItem("30000000000004", 4);
			shadowOf(Looper.getMainLooper()).idle();
		} finally {
			// The paid flag is static, so it is reset even if the order throws, keeping later
			// tests unpaid.
			Purchase.setPaid(false);
		}
		assertTrue(engine(), engine().contains("MMBillingCallback(1, 4)"));
		// a success without details still reaches the engine
		game.iapListener.onBillingFinish(104, null);
		assertTrue(engine(), engine().endsWith("MMBillingCallback(1, 4)\n订购结果：订购成功\n"));
	}

	@Test
	public void cancelled360LoginReachesTheEngine() {
		// With no answer set, the login ends as cancelled.
		MainActivity.Start360Login("MloginCallbackRank", 0);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(engine(), engine().contains("on360LoginCancelled()"));
	}

	@Test
	public void loginCodeIssuesTheTokenRequestBuiltFromIt() throws Exception {
		Matrix.setAnswer("{\"errno\":0,\"data\":{\"code\":\"c0de\"}}");
		MainActivity.Start360Login("MloginCallbackRank", 0);
		shadowOf(Looper.getMainLooper()).idle();
		// The token request is built from the returned code "c0de" and logged under SdkHttpTask
		// before it is sent.
		assertEquals("GET https://openapi.360.cn/oauth2/access_token?grant_type=authorization_code&code=c0de"
				+ "&client_id=YOUR_CLIENT_ID&client_secret=YOUR_CLIENT_SECRET&redirect_uri=oob",
				ShadowLog.getLogsForTag("SdkHttpTask").get(0).msg);
		// no 360 server here: the GET fails and the null answer ends the login
		waitFor(() -> MainActivity.sSdkHttpTask.getStatus() == AsyncTask.Status.FINISHED);
		// The failed GET ends the task with that single log line and no second request.
		assertEquals(1, ShadowLog.getLogsForTag("SdkHttpTask").size());
	}

	@Test
	public void userInfoRefreshesRankingOrUploadsScore() {
		// With a token already held, the user info response decides the next step from the
		// callback name.
		MainActivity.mTokenInfo = TokenInfo.parseJson("{\"access_token\":\"t0ken\",\"expires_in\":3600}");
		MainActivity.Start360Login("MloginCallbackRank", 0);
		shadowOf(Looper.getMainLooper()).idle();
		new UserInfoListener(null).onResponse("{\"id\":\"42\",\"name\":\"ape\",\"sex\":\"m\"}");
		assertEquals("42", MainActivity.mQihooUserInfo.getId());
		assertTrue(engine(), engine().endsWith("GameSCeneRankingRefresh()\n"));

		// "MloginCallbackScore" uploads the score passed in, here 1200, instead of refreshing the
		// ranking.
		MainActivity.Start360Login("MloginCallbackScore", 1200);
		shadowOf(Looper.getMainLooper()).idle();
		new UserInfoListener(null).onResponse("{\"id\":\"42\",\"name\":\"ape\"}");
		assertTrue(engine(), engine().endsWith("Upload360Score(1200)\n"));
	}

	@Test
	public void contactsReachTheEngineWithDataOrError() {
		MainActivity.mTokenInfo = TokenInfo.parseJson("{\"access_token\":\"t0ken\"}");
		String contacts = "{\"errno\":0,\"data\":[{\"qid\":\"7\",\"name\":\"friend\"}]}";
		Matrix.setAnswer(contacts);
		// The answer serves only one call: errno 0 gives ContactsCallback(1) with the raw JSON in
		// Contacts, and the next call, with no answer left, gives ContactsCallback(0) and
		// "Error!!".
		MainActivity.Get360Contacts();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(engine(), engine().contains("ContactsCallback(1)"));
		assertEquals(contacts, MainActivity.Contacts);

		MainActivity.Get360Contacts();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(engine(), engine().contains("ContactsCallback(0)"));
		assertEquals("Error!!", MainActivity.Contacts);
	}
}
