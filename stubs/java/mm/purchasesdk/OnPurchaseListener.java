package mm.purchasesdk;

import java.util.HashMap;

/** Stand-in for China Mobile MM's purchase SDK listener (mm.purchasesdk.OnPurchaseListener); the SDK is not served by any registry. */
public interface OnPurchaseListener {
	void onBeforeApply();

	void onAfterApply();

	void onBeforeDownload();

	void onAfterDownload();

	void onInitFinish(int statusCode);

	void onBillingFinish(int statusCode, HashMap arg1);

	void onQueryFinish(int statusCode, HashMap arg1);

	void onUnsubscribeFinish(int statusCode);
}
