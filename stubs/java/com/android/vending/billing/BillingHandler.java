// Stand-in for the C2S in-app billing library's result handler.
package com.android.vending.billing;

import android.app.Activity;

public abstract class BillingHandler {
	public BillingHandler(Activity activity) {
	}

	public abstract void onCheckBillingSupportedResponse(int responseCode);
	public abstract void onError(int value, int code);
	public abstract void onPurchaseStateChange();
	public abstract void onRestoreTransactionResponse(int responseCode);
}
