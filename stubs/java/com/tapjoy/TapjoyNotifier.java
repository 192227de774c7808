// Stand-in for the Tapjoy SDK 9.x callback interface TapjoyNotifier.
package com.tapjoy;

public interface TapjoyNotifier {
	public void getUpdatePoints(String currencyName, int pointTotal);
	public void getUpdatePointsFailed(String error);
}
