// Stand-in for the Tapjoy SDK 9.x callback interface TapjoySpendPointsNotifier.
package com.tapjoy;

public interface TapjoySpendPointsNotifier {
	public void getSpendPointsResponse(String currencyName, int pointTotal);
	public void getSpendPointsResponseFailed(String error);
}
