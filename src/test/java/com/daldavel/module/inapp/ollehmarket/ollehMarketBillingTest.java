/*
 * Runs the shared store billing tests against the olleh market billing class and view, marking an
 * item bought through KTInAppActivity's static paidItem.
 */
package com.daldavel.module.inapp.ollehmarket;

import com.daldavel.module.inapp.StoreBillingTest;
import com.kt.olleh.inapp.KTInAppActivity;

public class ollehMarketBillingTest extends StoreBillingTest {
	public ollehMarketBillingTest() {
		super(ollehMarketBilling.class, ollehMarketBillingView.class, "3", "B011", "wrong password");
	}

	protected void setPaid(String pid) {
		KTInAppActivity.paidItem = pid;
	}
}
