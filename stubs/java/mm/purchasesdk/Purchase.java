package mm.purchasesdk;

import android.content.Context;

import java.util.HashMap;

/**
 * Stand-in for China Mobile MM's purchase SDK (mm.purchasesdk.Purchase); no MM billing service here.
 * An order answers unpaid (401) unless a test's own call to setPaid(true) makes it answer paid (102, with the order's details).
 */
public class Purchase {
	private static Purchase instance = new Purchase();
	private static boolean paid = false;

	public static Purchase getInstance() {
		return instance;
	}

	public static void setPaid(boolean isPaid) {
		paid = isPaid;
	}

	/**
	 * Ignores both arguments, unlike MM's SDK, which bills under them.
	 */
	public void setAppInfo(String appId, String appKey) {
	}

	public void init(Context context, OnPurchaseListener listener) {
		listener.onInitFinish(100);
	}

	public String order(Context context, String paycode, OnPurchaseListener listener) {
		if (!paid) {
			listener.onBillingFinish(401, null);
			return null;
		}
		HashMap<String, String> result = new HashMap<String, String>();
		result.put("Paycode", paycode);
		result.put("TradeID", "standin-" + paycode);
		listener.onBillingFinish(102, result);
		return result.get("TradeID");
	}
}
