// Stand-in for the C2S in-app billing library's service. Billing is supported; a purchase is
// cancelled (response 1) unless a test sets paidItem to the item, then it is stored as bought.
// A restore hands back paidItem when set.
package com.android.vending.billing;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

public class BillingService extends Service {
	public static String paidItem = null;
	private static BillingHandler handler = null;

	public void setContext(Context context) {
	}

	public static void registerHandler(BillingHandler _handler) {
		handler = _handler;
	}

	public static void unregisterHandler() {
		handler = null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		String action = intent.getAction().substring(Utility.getString(20).length());
		if (handler == null) {
			return START_NOT_STICKY;
		}
		if (action.equals(Utility.getString(14))) {
			handler.onCheckBillingSupportedResponse(0);
		} else if (action.equals(Utility.getString(15))) {
			String pid = intent.getStringExtra(Utility.getString(28));
			if (pid.equals(paidItem)) {
				store(pid, intent.getStringExtra(Utility.getString(29)));
				handler.onPurchaseStateChange();
			} else {
				handler.onCheckBillingSupportedResponse(1);
			}
		} else if (action.equals(Utility.getString(18))) {
			if (paidItem != null) {
				store(paidItem, "");
				handler.onPurchaseStateChange();
			}
			handler.onRestoreTransactionResponse(0);
		}
		return START_NOT_STICKY;
	}

	private void store(String pid, String payload) {
		String order = "{\"orders\":[{\"orderId\":\"" + System.nanoTime() + "\",\"productId\":\"" + pid
				+ "\",\"purchaseState\":0,\"purchaseToken\":\"token." + pid + "\",\"developerPayload\":\"" + payload + "\"}]}";
		BillingDatabase db = new BillingDatabase(getApplicationContext());
		db.insertPurchaseData(order, "");
		db.close();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
