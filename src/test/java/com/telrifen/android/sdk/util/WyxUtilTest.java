/*
 * Checks that WyxUtil and CommonUtils sort Bundle parameters by key, one into a signature base and
 * the other into a URL query, and that each gives "" for a null Bundle.
 */
package com.telrifen.android.sdk.util;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import cn.galvevio.youxi.util.CommonUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** URL signing: parameters sorted by key, as the signature base (WyxUtil) and as the query (CommonUtils). */
@RunWith(RobolectricTestRunner.class)
public class WyxUtilTest {
	@Test
	public void parametersAreSortedIntoSignatureAndQuery() {
		Bundle parameters = new Bundle();
		parameters.putString("timestamp", "1360000000");
		parameters.putString("method", "pay");
		parameters.putString("game name", "猿&2");
		// Sorted keys and raw values are joined by "|", with the secret appended last.
		assertEquals("game name|猿&2|method|pay|timestamp|1360000000|secret",
				WyxUtil.encodeUrl2(parameters, "secret"));
		// Form encoding: the space becomes +, each UTF-8 byte of 猿 becomes %XX, and & becomes %26.
		assertEquals("game+name=%E7%8C%BF%262&method=pay&timestamp=1360000000",
				CommonUtils.encodeUrl(parameters));
		assertEquals(CommonUtils.encodeUrl(parameters), WyxUtil.encodeUrl(parameters));
		assertEquals("", CommonUtils.encodeUrl(null));
		assertEquals("", WyxUtil.encodeUrl2(null, "secret"));
	}
}
