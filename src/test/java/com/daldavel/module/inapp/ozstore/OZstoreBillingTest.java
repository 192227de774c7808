/*
 * Runs the shared store billing tests against the OZ store billing class and view, marking an item
 * bought through LguIAPLib's static paidItem.
 */
package com.daldavel.module.inapp.ozstore;

import com.daldavel.module.inapp.StoreBillingTest;
import com.feelingk.lguiab.LguIAPLib;

public class OZstoreBillingTest extends StoreBillingTest {
	public OZstoreBillingTest() {
		super(OZstoreBilling.class, OZstoreBillingView.class, "4", "1", "6");
	}

	protected void setPaid(String pid) {
		LguIAPLib.paidItem = pid;
	}
}
