// Stand-in for the Tapjoy SDK 9.x callback interface TapjoyAwardPointsNotifier.
package com.tapjoy;

public interface TapjoyAwardPointsNotifier {
	public void getAwardPointsResponse(String currencyName, int pointTotal);
	public void getAwardPointsResponseFailed(String error);
}
